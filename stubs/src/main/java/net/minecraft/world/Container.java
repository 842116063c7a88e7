// Stand-in.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
	ItemStack getItem(int slot);
	void setItem(int slot, ItemStack stack);
	ItemStack removeItem(int slot, int amount);
	default void setChanged() {}
	default int getMaxStackSize(ItemStack stack) { return Math.min(99, stack.getMaxStackSize()); }

	/**
	 * A block entity with no level throws here; the game's check returns false for it.
	 */
	static boolean stillValidBlockEntity(BlockEntity blockEntity, Player player) {
		return blockEntity.getLevel().getBlockEntity(blockEntity.getBlockPos()) == blockEntity && player.position().distanceToSqr(blockEntity.getBlockPos().getCenter()) <= 64.0;
	}
}
