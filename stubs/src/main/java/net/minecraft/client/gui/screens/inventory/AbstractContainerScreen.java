// Stand-in: the window, its slots' items, labels and shift-clicks.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected int imageWidth = 176, imageHeight = 166, titleLabelX = 8, titleLabelY = 6, inventoryLabelX = 8, inventoryLabelY = imageHeight - 94, leftPos, topPos;
	protected final T menu;
	protected final Component playerInventoryTitle;
	protected Slot hoveredSlot;

	public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		super(title);
		this.menu = menu;
		this.playerInventoryTitle = playerInventory.getDisplayName();
	}
	public T getMenu() { return menu; }
	protected void init() { leftPos = (width - imageWidth) / 2; topPos = (height - imageHeight) / 2; }
	public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
		renderBg(guiGraphics, partialTick, mouseX, mouseY);
	}
	protected abstract void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.translate(leftPos, topPos);
		menu.slots.forEach(slot -> guiGraphics.renderItem(slot.getItem(), slot.x, slot.y));
		hoveredSlot = findSlot(mouseX, mouseY);
		renderLabels(guiGraphics, mouseX, mouseY);
		guiGraphics.translate(-leftPos, -topPos);
	}
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.drawString(font, title, titleLabelX, titleLabelY, 0x404040, false);
		guiGraphics.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0x404040, false);
	}
	protected void renderTooltip(GuiGraphics guiGraphics, int x, int y) {
		// Draws just the item's name as text, where the game shows a full tooltip box.
		if (hoveredSlot != null && hoveredSlot.hasItem()) guiGraphics.drawString(font, hoveredSlot.getItem().getHoverName(), x + 12, y - 12, 0xFFFFFF, true);
	}
	private Slot findSlot(double mouseX, double mouseY) {
		for (Slot slot : menu.slots) {
			if (mouseX >= leftPos + slot.x - 1 && mouseX < leftPos + slot.x + 17 && mouseY >= topPos + slot.y - 1 && mouseY < topPos + slot.y + 17) return slot;
		}
		return null;
	}
	/**
	 * Only shift-clicks on a slot do anything here, sent as quick moves; the game's screen also
	 * picks up, places and drags items.
	 */
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		Slot slot = findSlot(mouseX, mouseY);
		if (slot == null || !hasShiftDown()) return super.mouseClicked(mouseX, mouseY, button);
		minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slot.index, button, ClickType.QUICK_MOVE, minecraft.player);
		return true;
	}
}
