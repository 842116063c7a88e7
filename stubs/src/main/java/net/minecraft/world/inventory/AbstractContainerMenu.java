// Stand-in: slots, shift-clicks and button clicks.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final NonNullList<Slot> slots = NonNullList.create();
	public final int containerId;
	private final MenuType<?> menuType;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }
	public MenuType<?> getType() { return menuType; }
	public Slot getSlot(int index) { return slots.get(index); }
	protected Slot addSlot(Slot slot) { slot.index = slots.size(); slots.add(slot); return slot; }
	/**
	 * Does nothing here; the game tracks these values and syncs them to the client.
	 */
	protected void addDataSlots(ContainerData data) {}
	public boolean clickMenuButton(Player player, int id) { return false; }
	public abstract ItemStack quickMoveStack(Player player, int index);
	public abstract boolean stillValid(Player player);

	public void clicked(int slotId, int button, ClickType clickType, Player player) {
		// Only shift-clicks act here; the game also handles pickup, swap, throw and other clicks.
		if (clickType != ClickType.QUICK_MOVE) return;
		ItemStack moved = quickMoveStack(player, slotId);
		while (!moved.isEmpty() && getSlot(slotId).getItem().is(moved.getItem())) moved = quickMoveStack(player, slotId);
	}

	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
			Slot slot = slots.get(reverse ? end - 1 - n : start + n);
			ItemStack target = slot.getItem();
			int move = Math.min(stack.getCount(), slot.getMaxStackSize(target) - target.getCount());
			if (!target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target) && move > 0) {
				target.grow(move);
				stack.shrink(move);
				slot.setChanged();
				moved = true;
			}
		}
		for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
			Slot slot = slots.get(reverse ? end - 1 - n : start + n);
			if (!slot.hasItem() && slot.mayPlace(stack)) { slot.setByPlayer(stack.split(slot.getMaxStackSize(stack))); return true; }
		}
		return moved;
	}
}
