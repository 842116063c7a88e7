/*
 * Draws and drives the client view of a two-pot cooking container. It shows a 176x200 panel with
 * two groups of three input slots plus a plate slot, a fuel gauge and two progress bars read from
 * the menu, and a scrollable recipe book beside it. The book drawing, the hover test and the click
 * handler each rebuild the same row geometry from getRecipePanelX, the scroll fraction and
 * RECIPES_PER_PAGE, so a layout change in one must be repeated in the others. Clicking a recipe's
 * result icon sends the recipe index to the server as a container button id, offset by 1000 when
 * Shift is held. Hovering that icon overlays ghost items on the pot that can take the recipe,
 * tinted red where neither the slot nor the player's inventory can supply the item.
 */
package fr.belretix.eryndorrpfood.client;

import fr.belretix.eryndorrpfood.block.entity.CookingPotBlockEntity;
import fr.belretix.eryndorrpfood.init.EryndorrpFoodModItems;
import fr.belretix.eryndorrpfood.world.inventory.CookingPotMenu;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CookingPotScreen extends AbstractContainerScreen<CookingPotMenu> {
	private static final ResourceLocation VANILLA_FURNACE_TEXTURE = ResourceLocation.withDefaultNamespace("textures/gui/container/furnace.png");

	/**
	 * Width of the recipe book panel; it is also used to place the book and to find the scroller
	 * near its right edge, so it must match the drawn width.
	 */
	private static final int RECIPE_BOOK_WIDTH = 156;
	/**
	 * Rows shown at once; with 46 px per row the third row's background ends at 24 + 2*46 + 40 =
	 * 156 px, inside the 200 px tall panel.
	 */
	private static final int RECIPES_PER_PAGE = 3;

	/**
	 * Scroll position as a fraction from 0 (top) to 1 (bottom); it is turned into a first recipe
	 * index on every draw and click rather than stored as an index.
	 */
	private float recipeScrollOffs;
	/**
	 * True only while a press that began on the scroller track is held, so other drags still go to
	 * the slots.
	 */
	private boolean recipeScrolling;

	public CookingPotScreen(CookingPotMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
		this.imageWidth = 176;
		// Plus de place pour un tableau de recettes long (3 recettes visibles + scroll).
		this.imageHeight = 200;
		// Puts the player inventory label at 106, just above the furnace texture strip drawn from
		// y=117 to the panel bottom at 117 + 83 = 200.
		this.inventoryLabelY = this.imageHeight - 94;
	}

	@Override
	protected void init() {
		super.init();
	}

	/**
	 * Chooses the book's left x: 12 px left of the container when that fits, otherwise 8 px to its
	 * right, otherwise pinned at x=4. Example: screen width 640 gives leftPos 232 and
	 * preferredLeft 232 - 156 - 12 = 64, which is returned; width 480 gives preferredLeft -16 and
	 * a right side of 336, above maxX 320, so 4 is returned.
	 */
	private int getRecipePanelX() {
		int leftPos = (this.width - this.imageWidth) / 2;
		int preferredLeft = leftPos - RECIPE_BOOK_WIDTH - 12;
		int minX = 4;
		// Math.max keeps maxX at least minX when the screen is narrower than the book.
		int maxX = Math.max(minX, this.width - RECIPE_BOOK_WIDTH - 4);

		if (preferredLeft >= minX) {
			return Math.min(preferredLeft, maxX);
		}

		// Écran étroit: place le livre à droite si possible.
		int rightSide = leftPos + this.imageWidth + 8;
		if (rightSide <= maxX) {
			return rightSide;
		}

		return minX;
	}

	private int getRecipeCount() {
		return CookingPotBlockEntity.getRecipeCount();
	}

	/**
	 * Highest first index that still fills a whole page; it is 0 when there are three recipes or
	 * fewer, which turns scrolling off.
	 */
	private int getMaxStartIndex() {
		return Math.max(0, getRecipeCount() - RECIPES_PER_PAGE);
	}

	/**
	 * Maps the scroll fraction to a first row by rounding. Example: 5 recipes give maxStart 2, and
	 * offset 0.3 gives round(0.6) = 1, so recipes 1 to 3 are shown.
	 */
	private int getStartIndexFromScroll() {
		int maxStart = getMaxStartIndex();
		if (maxStart <= 0) {
			return 0;
		}

		// The clamps keep the result within 0..maxStart even if the fraction lies outside 0..1.
		return Math.min(maxStart, Math.max(0, Math.round(this.recipeScrollOffs * maxStart)));
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// The ghost overlay is drawn after super.render so it sits over the real slot items, and
		// the tooltip comes last so it stays on top.
		super.render(guiGraphics, mouseX, mouseY, partialTick);

		// Only the result icon of a visible row counts as hovering a recipe.
		int hoveredRecipe = getHoveredRecipeIndex(mouseX, mouseY);
		if (hoveredRecipe >= 0) {
			renderRecipeGhostInCookingPot(guiGraphics, hoveredRecipe);
		}

		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
		int leftPos = (this.width - this.imageWidth) / 2;
		int topPos = (this.height - this.imageHeight) / 2;

		int shadow = FastColor.ARGB32.color(95, 0, 0, 0);
		int panelBg = FastColor.ARGB32.color(255, 224, 220, 208);
		int panelBorderDark = FastColor.ARGB32.color(255, 89, 76, 58);
		int panelBorderLight = FastColor.ARGB32.color(255, 245, 238, 224);
		int titleStrip = FastColor.ARGB32.color(255, 207, 187, 150);

		// Each fill paints over the ones before it: a shadow offset by 2 px, the body, the title
		// strip, then light top and left edges and dark bottom and right edges for a bevel.
		guiGraphics.fill(leftPos + 2, topPos + 2, leftPos + this.imageWidth + 2, topPos + this.imageHeight + 2, shadow);
		guiGraphics.fill(leftPos, topPos, leftPos + this.imageWidth, topPos + this.imageHeight, panelBg);
		guiGraphics.fill(leftPos + 1, topPos + 1, leftPos + this.imageWidth - 1, topPos + 18, titleStrip);
		guiGraphics.fill(leftPos, topPos, leftPos + this.imageWidth, topPos + 1, panelBorderLight);
		guiGraphics.fill(leftPos, topPos, leftPos + 1, topPos + this.imageHeight, panelBorderLight);
		guiGraphics.fill(leftPos, topPos + this.imageHeight - 1, leftPos + this.imageWidth, topPos + this.imageHeight, panelBorderDark);
		guiGraphics.fill(leftPos + this.imageWidth - 1, topPos, leftPos + this.imageWidth, topPos + this.imageHeight, panelBorderDark);

		// Pot A.
		drawSlot(guiGraphics, leftPos + 16, topPos + 46);

		// Pot A inputs, the plus sign, the plate slot and the output slot; the ghost overlay
		// reuses x 40, 58, 76 and 100 at y 26.
		drawSlot(guiGraphics, leftPos + 40, topPos + 26);
		drawSlot(guiGraphics, leftPos + 58, topPos + 26);
		drawSlot(guiGraphics, leftPos + 76, topPos + 26);
		guiGraphics.drawString(this.font, Component.literal("+"), leftPos + 93, topPos + 30, 0x594C3A, false);
		drawSlot(guiGraphics, leftPos + 100, topPos + 26);
		drawSlot(guiGraphics, leftPos + 150, topPos + 26);

		// Pot B.
		drawSlot(guiGraphics, leftPos + 40, topPos + 66);
		// Pot B repeats pot A's x positions 40 px lower at y 66, which the ghost overlay uses when
		// it switches to slots 6 to 9.
		drawSlot(guiGraphics, leftPos + 58, topPos + 66);
		drawSlot(guiGraphics, leftPos + 76, topPos + 66);
		guiGraphics.drawString(this.font, Component.literal("+"), leftPos + 93, topPos + 70, 0x594C3A, false);
		drawSlot(guiGraphics, leftPos + 100, topPos + 66);
		drawSlot(guiGraphics, leftPos + 150, topPos + 66);

		// Fenêtre bas de page comme le menu vanilla (y=83).
		guiGraphics.blit(VANILLA_FURNACE_TEXTURE, leftPos, topPos + 117, 0, 83, this.imageWidth, 83);

		// Jauge de chauffage.
		int gaugeBottom = topPos + 64;
		// The gauge interior is 14 px tall; the darker frame extends 1 px beyond it on each side.
		int gaugeTop = gaugeBottom - 14;
		guiGraphics.fill(leftPos + 6, gaugeTop - 1, leftPos + 13, gaugeBottom + 1, FastColor.ARGB32.color(255, 68, 58, 45));
		guiGraphics.fill(leftPos + 7, gaugeTop, leftPos + 12, gaugeBottom, FastColor.ARGB32.color(255, 47, 42, 35));
		// fuelFill is used directly as a height in pixels, filling upward from the gauge bottom.
		int fuelFill = this.menu.getFuelFill();
		if (fuelFill > 0) {
			guiGraphics.fill(leftPos + 8, gaugeBottom - fuelFill, leftPos + 11, gaugeBottom, FastColor.ARGB32.color(255, 228, 130, 48));
		}

		// Barres de progression type vanilla (petites, passe-partout).
		int pXa = leftPos + 122;
		int pYa = topPos + 30;
		guiGraphics.fill(pXa - 1, pYa - 1, pXa + 21, pYa + 7, FastColor.ARGB32.color(255, 82, 70, 54));
		guiGraphics.fill(pXa, pYa, pXa + 20, pYa + 6, FastColor.ARGB32.color(255, 120, 111, 96));
		int pA = this.menu.getCookProgressPixelsA();
		if (pA > 0) {
			// Scales the menu's pixel count by 20/18 onto the 20 px bar, so 18 fills it and 9
			// gives 10 px; Math.min caps the width at 20.
			int pWidth = (int) (pA * (20f / 18f));
			guiGraphics.fill(pXa, pYa, pXa + Math.min(20, pWidth), pYa + 6, FastColor.ARGB32.color(255, 224, 130, 52));
		}

		// Second bar for pot B, identical to pot A's but at y 70.
		int pXb = leftPos + 122;
		int pYb = topPos + 70;
		guiGraphics.fill(pXb - 1, pYb - 1, pXb + 21, pYb + 7, FastColor.ARGB32.color(255, 82, 70, 54));
		guiGraphics.fill(pXb, pYb, pXb + 20, pYb + 6, FastColor.ARGB32.color(255, 120, 111, 96));
		int pB = this.menu.getCookProgressPixelsB();
		if (pB > 0) {
			int pWidth = (int) (pB * (20f / 18f));
			guiGraphics.fill(pXb, pYb, pXb + Math.min(20, pWidth), pYb + 6, FastColor.ARGB32.color(255, 224, 130, 52));
		}

		// The book is drawn with the background, under slots, carried items and tooltips.
		renderRecipeBook(guiGraphics, getRecipePanelX(), topPos, mouseX, mouseY);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// These coordinates are relative to the container's top-left corner, unlike the absolute
		// screen coordinates used in renderBg.
		guiGraphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, 4210752, false);
		guiGraphics.drawString(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 4210752, false);
	}

	/**
	 * Draws an 18x18 frame whose 16x16 interior starts at (x, y), the same point at which an item
	 * icon is rendered.
	 */
	private static void drawSlot(GuiGraphics guiGraphics, int x, int y) {
		int dark = FastColor.ARGB32.color(255, 122, 110, 93);
		int light = FastColor.ARGB32.color(255, 242, 235, 221);
		int inside = FastColor.ARGB32.color(255, 209, 201, 185);

		guiGraphics.fill(x - 1, y - 1, x + 17, y + 17, dark);
		guiGraphics.fill(x, y, x + 16, y + 16, inside);
		guiGraphics.fill(x, y, x + 16, y + 1, light);
		guiGraphics.fill(x, y, x + 1, y + 16, light);
	}

	/**
	 * Lays out the book at (x, y) for the container's full height: header and title, up to three
	 * recipe rows from y+24 at 46 px spacing, the scroller, and a hint line at the bottom.
	 */
	private void renderRecipeBook(GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY) {
		int panelWidth = RECIPE_BOOK_WIDTH;
		int shadow = FastColor.ARGB32.color(95, 0, 0, 0);
		int bg = FastColor.ARGB32.color(250, 238, 230, 212);
		int borderDark = FastColor.ARGB32.color(255, 95, 78, 56);
		int borderLight = FastColor.ARGB32.color(255, 245, 236, 220);
		int header = FastColor.ARGB32.color(255, 214, 194, 154);

		guiGraphics.fill(x + 2, y + 2, x + panelWidth + 2, y + this.imageHeight + 2, shadow);
		guiGraphics.fill(x, y, x + panelWidth, y + this.imageHeight, bg);

		guiGraphics.fill(x, y, x + panelWidth, y + 1, borderLight);
		guiGraphics.fill(x, y, x + 1, y + this.imageHeight, borderLight);
		guiGraphics.fill(x, y + this.imageHeight - 1, x + panelWidth, y + this.imageHeight, borderDark);
		guiGraphics.fill(x + panelWidth - 1, y, x + panelWidth, y + this.imageHeight, borderDark);
		guiGraphics.fill(x + 1, y + 1, x + panelWidth - 1, y + 18, header);

		guiGraphics.drawString(this.font, Component.literal("Livre de recettes"), x + 8, y + 6, 0x3E2F1F, false);

		int start = getStartIndexFromScroll();
		int end = Math.min(start + RECIPES_PER_PAGE, getRecipeCount());
		int hoveredRecipe = getHoveredRecipeIndex(mouseX, mouseY);
		int localRow = 0;
		for (int i = start; i < end; i++) {
			// Indices stay below getRecipeCount because end is clamped to it.
			CookingPotBlockEntity.RecipeDefinition entry = CookingPotBlockEntity.getRecipeByIndex(i);
			int rowY = y + 24 + localRow * 46;

			int rowBg;
			// The hovered row gets a warmer tint; other rows alternate between two white alphas by
			// their position on the page.
			if (i == hoveredRecipe) {
				rowBg = FastColor.ARGB32.color(145, 255, 248, 220);
			} else {
				rowBg = (localRow % 2 == 0)
						? FastColor.ARGB32.color(110, 255, 255, 255)
						: FastColor.ARGB32.color(70, 255, 255, 255);
			}
			// The row background stops 16 px short of the right edge, which leaves room for the
			// scroller placed 11 px in.
			guiGraphics.fill(x + 4, rowY - 2, x + panelWidth - 16, rowY + 40, rowBg);

			guiGraphics.drawString(this.font, Component.literal(entry.displayName()), x + 8, rowY + 2, 0x3E2F1F, false);

			// Each row reads output < input1 input2 input3 + plate; the output icon at (x+8,
			// rowY+18) is also the click and hover target, so its position must match
			// tryClickRecipeResult and getHoveredRecipeIndex.
			drawItemSlot(guiGraphics, x + 8, rowY + 18, entry.outputItem());
			guiGraphics.drawString(this.font, Component.literal("<"), x + 27, rowY + 22, 0x3E2F1F, false);
			drawItemSlot(guiGraphics, x + 34, rowY + 18, entry.input1());
			drawItemSlot(guiGraphics, x + 52, rowY + 18, entry.input2());
			drawItemSlot(guiGraphics, x + 70, rowY + 18, entry.input3());
			guiGraphics.drawString(this.font, Component.literal("+"), x + 89, rowY + 22, 0x3E2F1F, false);
			drawItemSlot(guiGraphics, x + 96, rowY + 18, EryndorrpFoodModItems.PLATE.get());

			localRow++;
		}

		// Track height 126 and the 11 px inset must match isOverScroller and
		// updateScrollOffsFromMouse.
		renderRecipeScroller(guiGraphics, x + panelWidth - 11, y + 24, 126);

		guiGraphics.drawString(this.font, Component.literal("Shift+clic: max"), x + 8, y + this.imageHeight - 12, 0x3E2F1F, false);
	}

	/**
	 * Draws a 7 px wide track with a 1 px border and a 15 px knob whose top moves over height - 15
	 * px in step with the scroll fraction; on the 126 px track, 0.5 puts it (int) 55.5 = 55 px
	 * down.
	 */
	private void renderRecipeScroller(GuiGraphics guiGraphics, int x, int y, int height) {
		int borderColor = FastColor.ARGB32.color(255, 78, 68, 54);
		int bgColor = FastColor.ARGB32.color(255, 200, 188, 162);

		guiGraphics.fill(x, y, x + 7, y + height, bgColor);
		guiGraphics.fill(x, y, x + 7, y + 1, borderColor);
		guiGraphics.fill(x, y + height - 1, x + 7, y + height, borderColor);
		guiGraphics.fill(x, y, x + 1, y + height, borderColor);
		guiGraphics.fill(x + 6, y, x + 7, y + height, borderColor);

		int knobHeight = 15;
		int knobY = y + (int) ((height - knobHeight) * this.recipeScrollOffs);
		int knobColor = FastColor.ARGB32.color(255, 113, 95, 73);
		guiGraphics.fill(x + 1, knobY, x + 6, knobY + knobHeight, knobColor);
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		// Order matters: the result icons are tested first, then the scroller, and only then the
		// container slots; returning true keeps the click from reaching slots under the book.
		int recipePanelX = getRecipePanelX();
		int topPos = (this.height - this.imageHeight) / 2;
		if (tryClickRecipeResult(mouseX, mouseY, recipePanelX, topPos)) {
			return true;
		}

		if (isOverScroller(mouseX, mouseY, recipePanelX, topPos)) {
			this.recipeScrolling = true;
			// Moves the knob to the cursor at once, before any drag.
			updateScrollOffsFromMouse(mouseY, topPos);
			return true;
		}

		return super.mouseClicked(mouseX, mouseY, button);
	}

	@Override
	public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
		if (this.recipeScrolling) {
			int topPos = (this.height - this.imageHeight) / 2;
			updateScrollOffsFromMouse(mouseY, topPos);
			return true;
		}

		return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
	}

	@Override
	public boolean mouseReleased(double mouseX, double mouseY, int button) {
		// Cleared on any button release, whichever button started the drag.
		this.recipeScrolling = false;
		return super.mouseReleased(mouseX, mouseY, button);
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		if (getMaxStartIndex() > 0) {
			// Each wheel notch moves the fraction by 1/maxStart, so one notch scrolls one recipe;
			// scrolling up gives a positive scrollY and lowers the fraction. Example: 7 recipes
			// give maxStart 4, so offset 0.5 becomes 0.25 and the first row moves from 2 to 1.
			this.recipeScrollOffs = (float) Math.max(0.0D, Math.min(1.0D, this.recipeScrollOffs - scrollY / getMaxStartIndex()));
			return true;
		}

		return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
	}

	/**
	 * Returns true whenever the cursor is on a visible result icon, even if nothing could be sent,
	 * so such a click is consumed either way.
	 */
	private boolean tryClickRecipeResult(double mouseX, double mouseY, int panelX, int topPos) {
		int start = getStartIndexFromScroll();
		int end = Math.min(start + RECIPES_PER_PAGE, getRecipeCount());
		int localRow = 0;
		for (int recipeIndex = start; recipeIndex < end; recipeIndex++) {
			int rowY = topPos + 24 + localRow * 46;
			int resultX = panelX + 8;
			int resultY = rowY + 18;
			if (mouseX >= resultX && mouseX < resultX + 16 && mouseY >= resultY && mouseY < resultY + 16) {
				if (this.minecraft != null && this.minecraft.gameMode != null) {
					// Shift adds 1000 to the recipe index; handleInventoryButtonClick sends this
					// id with the container id to the server.
					int buttonId = Screen.hasShiftDown() ? (recipeIndex + 1000) : recipeIndex;
					this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, buttonId);
				}
				return true;
			}

			localRow++;
		}

		return false;
	}

	/**
	 * Returns the index of the recipe whose result icon is under the cursor, or -1, using the same
	 * row geometry as renderRecipeBook.
	 */
	private int getHoveredRecipeIndex(int mouseX, int mouseY) {
		int panelX = getRecipePanelX();
		int topPos = (this.height - this.imageHeight) / 2;
		int start = getStartIndexFromScroll();
		int end = Math.min(start + RECIPES_PER_PAGE, getRecipeCount());
		int localRow = 0;
		for (int recipeIndex = start; recipeIndex < end; recipeIndex++) {
			int rowY = topPos + 24 + localRow * 46;
			int resultX = panelX + 8;
			int resultY = rowY + 18;
			if (mouseX >= resultX && mouseX < resultX + 16 && mouseY >= resultY && mouseY < resultY + 16) {
				return recipeIndex;
			}

			localRow++;
		}

		return -1;
	}

	/**
	 * True only if each of the three input slots and the plate slot is empty or already holds the
	 * item this recipe needs.
	 */
	private boolean isGroupEmptyOrCompatible(int s1, int s2, int s3, int sP, CookingPotBlockEntity.RecipeDefinition recipe) {
		return slotCompatibleOrEmpty(s1, recipe.input1())
				&& slotCompatibleOrEmpty(s2, recipe.input2())
				&& slotCompatibleOrEmpty(s3, recipe.input3())
				&& slotCompatibleOrEmpty(sP, EryndorrpFoodModItems.PLATE.get());
	}

	private boolean slotCompatibleOrEmpty(int slotIndex, Item expected) {
		ItemStack stack = this.menu.getSlot(slotIndex).getItem();
		return stack.isEmpty() || stack.is(expected);
	}

	/**
	 * Picks the pot to preview, then checks each of its four slots against one shared tally of the
	 * player's inventory.
	 */
	private void renderRecipeGhostInCookingPot(GuiGraphics guiGraphics, int recipeIndex) {
		CookingPotBlockEntity.RecipeDefinition recipe = CookingPotBlockEntity.getRecipeByIndex(recipeIndex);
		int leftPos = (this.width - this.imageWidth) / 2;
		int topPos = (this.height - this.imageHeight) / 2;

		int s1 = 1;
		int s2 = 2;
		int s3 = 3;
		int sP = 4;
		int drawY = topPos + 26;

		// Switches to pot B (slots 6 to 9, drawn at y 66) only when pot A holds a conflicting item
		// and pot B holds none; if both conflict, pot A is still shown.
		if (!isGroupEmptyOrCompatible(s1, s2, s3, sP, recipe) && isGroupEmptyOrCompatible(6, 7, 8, 9, recipe)) {
			s1 = 6;
			s2 = 7;
			s3 = 8;
			sP = 9;
			drawY = topPos + 66;
		}

		// One map is shared by the four checks, so each empty slot uses up one item. Example: if
		// input1 and input2 are the same item, both slots are empty and the inventory holds one of
		// it, slot 1 passes and slot 2 is tinted red.
		Map<Item, Integer> inventoryCounts = buildInventoryCounts();

		boolean slot1Ok = slotHasOrReserve(s1, recipe.input1(), inventoryCounts);
		boolean slot2Ok = slotHasOrReserve(s2, recipe.input2(), inventoryCounts);
		boolean slot3Ok = slotHasOrReserve(s3, recipe.input3(), inventoryCounts);
		boolean plateOk = slotHasOrReserve(sP, EryndorrpFoodModItems.PLATE.get(), inventoryCounts);

		renderGhostSlotRequirement(guiGraphics, leftPos + 40, drawY, recipe.input1(), slot1Ok);
		renderGhostSlotRequirement(guiGraphics, leftPos + 58, drawY, recipe.input2(), slot2Ok);
		renderGhostSlotRequirement(guiGraphics, leftPos + 76, drawY, recipe.input3(), slot3Ok);
		renderGhostSlotRequirement(guiGraphics, leftPos + 100, drawY, EryndorrpFoodModItems.PLATE.get(), plateOk);
	}

	private Map<Item, Integer> buildInventoryCounts() {
		Map<Item, Integer> counts = new HashMap<>();
		if (this.minecraft != null && this.minecraft.player != null) {
			// Indices 0 to 35 are the hotbar and main storage of the player's Inventory, so armour
			// and offhand are not counted; stacks of the same item are summed.
			for (int i = 0; i < 36; i++) {
				ItemStack stack = this.minecraft.player.getInventory().getItem(i);
				if (!stack.isEmpty()) {
					counts.merge(stack.getItem(), stack.getCount(), Integer::sum);
				}
			}
		}

		return counts;
	}

	/**
	 * A slot already holding the expected item passes without using the inventory, and a slot
	 * holding something else fails. An empty slot passes only by taking one item from the counts,
	 * which lowers the count for the next check.
	 */
	private boolean slotHasOrReserve(int slotIndex, Item expected, Map<Item, Integer> inventoryCounts) {
		if (this.menu.getSlot(slotIndex).hasItem() && this.menu.getSlot(slotIndex).getItem().is(expected)) {
			return true;
		}

		if (this.menu.getSlot(slotIndex).hasItem() && !this.menu.getSlot(slotIndex).getItem().is(expected)) {
			return false;
		}

		int available = inventoryCounts.getOrDefault(expected, 0);
		if (available <= 0) {
			return false;
		}

		inventoryCounts.put(expected, available - 1);
		return true;
	}

	/**
	 * Draws the required item over the real slot and adds a translucent red tint when it cannot be
	 * supplied.
	 */
	private void renderGhostSlotRequirement(GuiGraphics guiGraphics, int x, int y, Item item, boolean ok) {
		drawItemSlot(guiGraphics, x, y, item);
		if (!ok) {
			int red = FastColor.ARGB32.color(135, 210, 45, 45);
			guiGraphics.fill(x, y, x + 16, y + 16, red);
		}
	}

	/**
	 * Same track rectangle as renderRecipeScroller: 7 px wide, 126 px tall and 11 px in from the
	 * book's right edge.
	 */
	private boolean isOverScroller(double mouseX, double mouseY, int panelX, int topPos) {
		int x = panelX + RECIPE_BOOK_WIDTH - 11;
		int y = topPos + 24;
		int height = 126;
		return mouseX >= x && mouseX < x + 7 && mouseY >= y && mouseY < y + height;
	}

	private void updateScrollOffsFromMouse(double mouseY, int topPos) {
		int y = topPos + 24;
		int height = 126;
		int knobHeight = 15;
		// This centres the 15 px knob on the cursor over the 126 px track that is drawn. Example:
		// cursor 63 px below the track top gives (63 - 7.5) / 111 = 0.5.
		double raw = (mouseY - y - knobHeight / 2.0D) / (height - knobHeight);
		// Clamping makes presses above or below the track snap to the ends.
		this.recipeScrollOffs = (float) Math.max(0.0D, Math.min(1.0D, raw));
	}

	private void drawItemSlot(GuiGraphics guiGraphics, int x, int y, Item item) {
		drawSlot(guiGraphics, x, y);
		// A new single-item stack is drawn, so no count number appears.
		guiGraphics.renderItem(new ItemStack(item), x, y);
	}
}
