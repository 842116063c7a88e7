// Stand-in: hands and using an item over time.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private ItemStack useItem = ItemStack.EMPTY;
	private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
	private int useItemRemaining;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
	public abstract ItemStack getItemInHand(InteractionHand hand);
	public abstract void setItemInHand(InteractionHand hand, ItemStack stack);
	public boolean hasInfiniteMaterials() { return false; }
	public boolean isUsingItem() { return !useItem.isEmpty(); }
	public void startUsingItem(InteractionHand hand) {
		if (isUsingItem()) return;
		useItem = getItemInHand(hand);
		usedItemHand = hand;
		useItemRemaining = useItem.getItem().getUseDuration(useItem, this);
	}

	public void tick() {
		ItemStack used = useItem;
		// Only item use is ticked here; the game's tick also runs health, effects and movement.
		if (!isUsingItem() || getItemInHand(usedItemHand) == used && --useItemRemaining > 0) return;
		useItem = ItemStack.EMPTY;
		if (getItemInHand(usedItemHand) != used) return;
		ItemStack result = used.getItem().finishUsingItem(used, level(), this);
		if (result != used) setItemInHand(usedItemHand, result);
	}

	public ItemStack eat(Level level, ItemStack food, FoodProperties foodProperties) { if (!hasInfiniteMaterials()) food.shrink(1); return food; }
}
