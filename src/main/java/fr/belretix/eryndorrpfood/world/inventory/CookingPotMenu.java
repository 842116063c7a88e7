package fr.belretix.eryndorrpfood.world.inventory;

import fr.belretix.eryndorrpfood.block.entity.CookingPotBlockEntity;
import fr.belretix.eryndorrpfood.init.EryndorrpFoodModItems;
import fr.belretix.eryndorrpfood.init.EryndorrpFoodModMenus;

import java.util.Collections;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Menu of the cooking pot: the pot's 11 slots at the frames CookingPotScreen draws, then the
 * player's inventory (menu slots 11-37) and hotbar (38-46).
 */
public class CookingPotMenu extends AbstractContainerMenu {
	private static final int POT_SLOTS = CookingPotBlockEntity.SLOT_COUNT;
	private static final int INVENTORY_END = POT_SLOTS + 36;

	private final CookingPotBlockEntity pot;
	private final ContainerData data;

	/** Client side: the block wrote the pot's position as the extra data. */
	public CookingPotMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf extraData) {
		this(containerId, inventory, (CookingPotBlockEntity) inventory.player.level().getBlockEntity(extraData.readBlockPos()));
	}

	public CookingPotMenu(int containerId, Inventory inventory, CookingPotBlockEntity pot) {
		super(EryndorrpFoodModMenus.COOKING_POT.get(), containerId);
		this.pot = pot;
		this.data = pot.getData();
		SimpleContainer items = pot.getItems();

		this.addSlot(new Slot(items, CookingPotBlockEntity.FUEL_SLOT, 16, 46));
		addPotSlots(items, CookingPotBlockEntity.POT_A, 26);
		addPotSlots(items, CookingPotBlockEntity.POT_B, 66);

		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 9; column++) {
				this.addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 118 + row * 18));
			}
		}
		for (int column = 0; column < 9; column++) {
			this.addSlot(new Slot(inventory, column, 8 + column * 18, 176));
		}
		this.addDataSlots(this.data);
	}

	private void addPotSlots(Container items, int first, int y) {
		this.addSlot(new Slot(items, first, 40, y));
		this.addSlot(new Slot(items, first + 1, 58, y));
		this.addSlot(new Slot(items, first + 2, 76, y));
		this.addSlot(new Slot(items, first + 3, 100, y));
		// The dish slot only gives: cooked dishes come out, nothing goes in.
		this.addSlot(new Slot(items, first + 4, 150, y) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return false;
			}
		});
	}

	/** Height of the fuel gauge, 0-14, from the fuel left. */
	public int getFuelFill() {
		int duration = this.data.get(1);
		return duration <= 0 ? 0 : this.data.get(0) * 14 / duration;
	}

	public int getCookProgressPixelsA() {
		return this.data.get(2) * 18 / CookingPotBlockEntity.COOK_TIME;
	}

	public int getCookProgressPixelsB() {
		return this.data.get(3) * 18 / CookingPotBlockEntity.COOK_TIME;
	}

	/**
	 * A recipe book click: id is the recipe index, plus 1000 to repeat until something runs out
	 * or a slot is full. The pot is chosen as the screen's ghost shows it.
	 */
	@Override
	public boolean clickMenuButton(Player player, int id) {
		int index = id >= 1000 ? id - 1000 : id;
		if (index < 0 || index >= CookingPotBlockEntity.getRecipeCount()) {
			return false;
		}
		CookingPotBlockEntity.RecipeDefinition recipe = CookingPotBlockEntity.getRecipeByIndex(index);
		List<Item> wanted = List.of(recipe.input1(), recipe.input2(), recipe.input3(), EryndorrpFoodModItems.PLATE.get());
		int first = fits(CookingPotBlockEntity.POT_A, wanted, false) || !fits(CookingPotBlockEntity.POT_B, wanted, false)
				? CookingPotBlockEntity.POT_A : CookingPotBlockEntity.POT_B;
		boolean moved = false;
		while (fits(first, wanted, true) && hasAll(player.getInventory(), wanted)) {
			for (int i = 0; i < wanted.size(); i++) {
				take(player.getInventory(), wanted.get(i));
				ItemStack stack = this.pot.getItems().getItem(first + i);
				this.pot.getItems().setItem(first + i, new ItemStack(wanted.get(i), stack.getCount() + 1));
			}
			moved = true;
			if (id < 1000) {
				break;
			}
		}
		this.pot.setChanged();
		return moved;
	}

	/** True when each of the four slots is empty or holds the wanted item, with room for one more if asked. */
	private boolean fits(int first, List<Item> wanted, boolean room) {
		for (int i = 0; i < wanted.size(); i++) {
			ItemStack stack = this.pot.getItems().getItem(first + i);
			if (!stack.isEmpty() && !stack.is(wanted.get(i)) || room && stack.getCount() >= wanted.get(i).getDefaultMaxStackSize()) {
				return false;
			}
		}
		return true;
	}

	/** The hotbar and main inventory (slots 0-35) hold every wanted item, as many times as it is wanted. */
	private static boolean hasAll(Inventory inventory, List<Item> wanted) {
		for (Item item : wanted) {
			int count = 0;
			for (int i = 0; i < 36; i++) {
				count += inventory.getItem(i).is(item) ? inventory.getItem(i).getCount() : 0;
			}
			if (count < Collections.frequency(wanted, item)) {
				return false;
			}
		}
		return true;
	}

	private static void take(Inventory inventory, Item item) {
		for (int i = 0; i < 36; i++) {
			if (inventory.getItem(i).is(item)) {
				inventory.removeItem(i, 1);
				return;
			}
		}
	}

	/** Shift-click: pot to inventory; from the inventory, fuel to the fire, plates to a plate slot, the rest to the ingredients. */
	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		Slot slot = this.slots.get(index);
		ItemStack stack = slot.getItem();
		ItemStack copy = stack.copy();
		boolean moved = index < POT_SLOTS ? this.moveItemStackTo(stack, POT_SLOTS, INVENTORY_END, true)
				: stack.getBurnTime(null) > 0 ? this.moveItemStackTo(stack, CookingPotBlockEntity.FUEL_SLOT, CookingPotBlockEntity.FUEL_SLOT + 1, false)
				: stack.is(EryndorrpFoodModItems.PLATE.get()) ? this.moveItemStackTo(stack, 4, 5, false) || this.moveItemStackTo(stack, 9, 10, false)
				: this.moveItemStackTo(stack, 1, 4, false) || this.moveItemStackTo(stack, 6, 9, false);
		if (!moved) {
			return ItemStack.EMPTY;
		}
		slot.setByPlayer(stack.isEmpty() ? ItemStack.EMPTY : stack);
		slot.onTake(player, stack);
		return copy;
	}

	@Override
	public boolean stillValid(Player player) {
		return Container.stillValidBlockEntity(this.pot, player);
	}
}
