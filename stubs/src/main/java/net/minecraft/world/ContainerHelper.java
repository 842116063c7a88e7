// Stand-in: saves the non-empty slots as an "Items" list.
package net.minecraft.world;

import java.util.List;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
	public static ItemStack removeItem(List<ItemStack> stacks, int slot, int amount) { return stacks.get(slot).split(amount); }
	public static CompoundTag saveAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
		ListTag list = new ListTag();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).isEmpty()) continue;
			CompoundTag item = (CompoundTag) items.get(i).save(registries);
			item.putInt("Slot", i);
			list.add(item);
		}
		tag.put("Items", list);
		return tag;
	}
	public static void loadAllItems(CompoundTag tag, NonNullList<ItemStack> items, HolderLookup.Provider registries) {
		for (Tag saved : tag.getList("Items", Tag.TAG_COMPOUND)) {
			CompoundTag item = (CompoundTag) saved;
			// No range check on "Slot", unlike the game, which skips slots outside the list.
			items.set(item.getInt("Slot"), ItemStack.parse(registries, item).orElse(ItemStack.EMPTY));
		}
	}
}
