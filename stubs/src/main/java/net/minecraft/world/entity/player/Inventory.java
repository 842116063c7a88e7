// Stand-in: 36 slots (hotbar 0-8) and the off hand at index 40.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public static final int SLOT_OFFHAND = 40;
	public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
	public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
	public int selected;
	public final Player player;

	public Inventory(Player player) { this.player = player; }
	/**
	 * Armour slots 36 to 39 read as empty here.
	 */
	public ItemStack getItem(int slot) { return slot < 36 ? items.get(slot) : slot == SLOT_OFFHAND ? offhand.get(0) : ItemStack.EMPTY; }
	public void setItem(int slot, ItemStack stack) { if (slot < 36) items.set(slot, stack); else if (slot == SLOT_OFFHAND) offhand.set(0, stack); }
	public ItemStack removeItem(int slot, int amount) { return slot < 36 ? ContainerHelper.removeItem(items, slot, amount) : ItemStack.EMPTY; }

	/**
	 * Unlike the game, the selected slot and off hand get no priority when merging, and the off
	 * hand is never merged into.
	 */
	public boolean add(ItemStack stack) {
		for (ItemStack existing : items) {
			if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack)) {
				int move = Math.min(stack.getCount(), getMaxStackSize(existing) - existing.getCount());
				existing.grow(Math.max(0, move));
				stack.shrink(Math.max(0, move));
			}
		}
		for (int i = 0; i < 36 && !stack.isEmpty(); i++) { if (items.get(i).isEmpty()) items.set(i, stack.split(getMaxStackSize(stack))); }
		return stack.isEmpty();
	}
	public Component getDisplayName() { return Component.translatable("container.inventory"); }
}
