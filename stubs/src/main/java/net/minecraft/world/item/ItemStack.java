// Stand-in: an item, a count and data components.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;

@SuppressWarnings("unchecked")
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

	public ItemStack(ItemLike item) { this(item, 1); }
	public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }
	public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
	public Item getItem() { return isEmpty() ? Items.AIR : item; }
	public boolean is(Item other) { return getItem() == other; }
	public int getCount() { return isEmpty() ? 0 : count; }
	public void grow(int amount) { count += amount; }
	public void shrink(int amount) { count -= amount; }
	public ItemStack split(int amount) { ItemStack taken = copyWithCount(Math.min(amount, getCount())); shrink(taken.getCount()); return taken; }
	public ItemStack copy() { return copyWithCount(count); }
	public ItemStack copyWithCount(int count) { ItemStack copy = new ItemStack(getItem(), count); copy.components.putAll(components); return copy; }
	public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }
	/**
	 * Only components set on this very stack are seen, so this gives null for an item's default
	 * components, unlike the game, whose stacks fall back to the item's defaults.
	 */
	public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
	public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { T value = get(type); return value != null ? value : fallback; }
	public <T> T set(DataComponentType<? super T> type, T value) { return (T) components.put(type, value); }
	public <T> T remove(DataComponentType<? extends T> type) { return (T) components.remove(type); }
	public Component getHoverName() { return getItem().getName(this); }
	/**
	 * Gives only the name and the item's own hover text, while the game also adds lines such as
	 * enchantments and attribute modifiers.
	 */
	public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
		List<Component> lines = new ArrayList<>(List.of(getHoverName()));
		getItem().appendHoverText(this, context, lines, flag);
		return lines;
	}
	/**
	 * Only coal burns here, for 1600 ticks; in the game other fuels such as planks and logs also
	 * burn.
	 */
	public int getBurnTime(RecipeType<?> recipeType) { return is(Items.COAL) ? 1600 : 0; }
	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.is(b.getItem()) && a.components.equals(b.components); }

	public String toString() { return getCount() + " " + getItem(); }

	public Tag save(HolderLookup.Provider registries) {
		CompoundTag tag = new CompoundTag();
		tag.putString("id", BuiltInRegistries.ITEM.getKey(getItem()).toString());
		tag.putInt("count", count);
		CompoundTag saved = new CompoundTag();
		components.forEach((type, value) -> {
			if (type.codec() != null) saved.putValue(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), ((DataComponentType<Object>) type).codec().write(value));
		});
		tag.put("components", saved);
		return tag;
	}
	public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
		CompoundTag compound = (CompoundTag) tag;
		return BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(compound.getString("id"))).map(item -> {
			ItemStack stack = new ItemStack(item, compound.getInt("count"));
			CompoundTag saved = compound.getCompound("components");
			for (String id : saved.getAllKeys()) {
				DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(id));
				stack.components.put(type, type.codec().read(saved.getValue(id)));
			}
			return stack;
		});
	}
}
