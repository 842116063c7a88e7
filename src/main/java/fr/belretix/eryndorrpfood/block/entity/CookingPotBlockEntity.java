/*
 * Runs both pots on the server. serverTick burns down the shared fire and lights the next fuel
 * item only when a pot has something to cook. It then calls cook once per pot to advance that
 * pot's progress and, at COOK_TIME, use up one of each input and the plate to put one dish out.
 * The four counters live in one int array, exposed through the ContainerData that CookingPotMenu
 * syncs. Slots and counters go to NBT on save and come back on load, and recipes are static and
 * addressed by index for the menu's recipe clicks.
 */
package fr.belretix.eryndorrpfood.block.entity;

import fr.belretix.eryndorrpfood.init.EryndorrpFoodCustomItems;
import fr.belretix.eryndorrpfood.init.EryndorrpFoodModBlockEntities;
import fr.belretix.eryndorrpfood.init.EryndorrpFoodModItems;
import fr.belretix.eryndorrpfood.world.inventory.CookingPotMenu;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Cooking pot contents and cooking. Slot 0 is the fuel; pot A uses slots 1-3 (ingredients), 4
 * (plate) and 5 (dish); pot B uses 6-8, 9 and 10. Each pot cooks on its own over the shared fire.
 */
public class CookingPotBlockEntity extends BlockEntity implements MenuProvider {
	/**
	 * One fuel slot plus five slots per pot: 1 + 2 × 5 = 11.
	 */
	public static final int SLOT_COUNT = 11;
	public static final int FUEL_SLOT = 0;
	/**
	 * First slot of each pot: +0 to +2 are the inputs, +3 the plate and +4 the dish, so pot A ends
	 * at 5 and pot B at 10.
	 */
	public static final int POT_A = 1;
	public static final int POT_B = 6;
	/**
	 * Burning ticks per dish; at the game's 20 ticks a second, 10 seconds.
	 */
	public static final int COOK_TIME = 200;

	/**
	 * Inputs are matched slot by slot in this order, so egg, egg, salt does not match salt, egg,
	 * egg.
	 */
	public record RecipeDefinition(String displayName, Item outputItem, Item input1, Item input2, Item input3) {
	}

	// Items exist only after registration, so each recipe is resolved when it is asked for.
	private static final List<Supplier<RecipeDefinition>> RECIPES = List.of(
			() -> new RecipeDefinition("Steak d'oeufs", EryndorrpFoodModItems.EGG_STEAK_PLATE.get(), Items.EGG, Items.EGG, EryndorrpFoodCustomItems.SALT.get()),
			() -> new RecipeDefinition("Gros steak d'oeufs", EryndorrpFoodModItems.BIG_EGG_STEAK_PLATE.get(), Items.EGG, Items.EGG, Items.EGG),
			() -> new RecipeDefinition("Rations du marin", EryndorrpFoodModItems.SAILORS_RATIONS.get(), Items.BREAD, Items.COD, EryndorrpFoodCustomItems.SALT.get()),
			() -> new RecipeDefinition("Assiette de boeuf", EryndorrpFoodModItems.BEEF_PLATE.get(), Items.BEEF, EryndorrpFoodCustomItems.SALT.get(), EryndorrpFoodCustomItems.WATER_BOWL.get()),
			() -> new RecipeDefinition("Assiette de poulet", EryndorrpFoodModItems.CHICKEN_PLATE.get(), Items.CHICKEN, EryndorrpFoodCustomItems.SALT.get(), EryndorrpFoodCustomItems.WATER_BOWL.get()),
			() -> new RecipeDefinition("Boeuf et pommes de terre", EryndorrpFoodModItems.BEEF_POTATOES_PLATE.get(), Items.BEEF, Items.POTATO, EryndorrpFoodCustomItems.SALT.get()));

	private final SimpleContainer items = new SimpleContainer(SLOT_COUNT);
	/** Fuel left, fuel total, progress of pot A, progress of pot B: what the menu reads. */
	private final int[] state = new int[4];
	private final ContainerData data = new ContainerData() {
		@Override
		public int get(int index) {
			// Indexes 0-3 only; the menu's data slots read and write the array through here.
			return state[index];
		}

		@Override
		public void set(int index, int value) {
			state[index] = value;
		}

		@Override
		public int getCount() {
			return state.length;
		}
	};

	public CookingPotBlockEntity(BlockPos pos, BlockState state) {
		super(EryndorrpFoodModBlockEntities.COOKING_POT.get(), pos, state);
	}

	public static int getRecipeCount() {
		return RECIPES.size();
	}

	public static RecipeDefinition getRecipeByIndex(int index) {
		return RECIPES.get(index).get();
	}

	public SimpleContainer getItems() {
		return items;
	}

	public ContainerData getData() {
		return data;
	}

	/** The recipe that the pot starting at {@code first} can cook now, or null. */
	private RecipeDefinition findRecipe(int first) {
		// A pot without a plate in its plate slot cooks nothing, even with matching inputs.
		if (!items.getItem(first + 3).is(EryndorrpFoodModItems.PLATE.get())) {
			return null;
		}
		for (Supplier<RecipeDefinition> supplier : RECIPES) {
			RecipeDefinition recipe = supplier.get();
			if (items.getItem(first).is(recipe.input1()) && items.getItem(first + 1).is(recipe.input2()) && items.getItem(first + 2).is(recipe.input3())) {
				ItemStack dish = items.getItem(first + 4);
				boolean fits = dish.isEmpty() || (dish.is(recipe.outputItem()) && dish.getCount() < dish.getMaxStackSize());
				// The six input triples are distinct, so returning at the first match never skips
				// a recipe whose dish would fit.
				return fits ? recipe : null;
			}
		}
		return null;
	}

	public void serverTick() {
		if (state[0] > 0) {
			state[0]--;
		}
		RecipeDefinition recipeA = findRecipe(POT_A);
		RecipeDefinition recipeB = findRecipe(POT_B);
		ItemStack fuel = items.getItem(FUEL_SLOT);
		// Fuel is lit only when the fire is out and a pot can cook, so empty pots waste none;
		// state[1] keeps the total for the gauge, e.g. 1600 for coal.
		if (state[0] <= 0 && (recipeA != null || recipeB != null) && fuel.getBurnTime(null) > 0) {
			state[0] = state[1] = fuel.getBurnTime(null);
			fuel.shrink(1);
		}
		// Progress starts over when a pot's ingredients stop matching and pauses while nothing burns.
		state[2] = cook(POT_A, recipeA, state[2]);
		state[3] = cook(POT_B, recipeB, state[3]);
		// Marks the entity dirty every tick so the counters are saved.
		setChanged();
	}

	private int cook(int first, RecipeDefinition recipe, int progress) {
		if (recipe == null || state[0] <= 0) {
			return recipe == null ? 0 : progress;
		}
		// Pre-increment: the dish comes out on the 200th burning tick; after 100 ticks progress is
		// 100, which the menu shows as 9 of 18 pixels.
		if (++progress < COOK_TIME) {
			return progress;
		}
		// Takes one from each input slot and the plate slot, first to first + 3.
		for (int slot = first; slot < first + 4; slot++) {
			items.getItem(slot).shrink(1);
		}
		ItemStack dish = items.getItem(first + 4);
		// findRecipe already checked that a non-empty dish slot holds the same item with room, so
		// grow cannot overfill it.
		if (dish.isEmpty()) {
			items.setItem(first + 4, new ItemStack(recipe.outputItem()));
		} else {
			dish.grow(1);
		}
		return 0;
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		ContainerHelper.saveAllItems(tag, items.getItems(), registries);
		tag.putIntArray("State", state);
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		ContainerHelper.loadAllItems(tag, items.getItems(), registries);
		int[] saved = tag.getIntArray("State");
		// getIntArray gives an empty array when the key is missing, so a tag without State copies
		// nothing, and a shorter or longer array never overruns.
		System.arraycopy(saved, 0, state, 0, Math.min(saved.length, state.length));
	}

	@Override
	public Component getDisplayName() {
		return Component.translatable("container.eryndorrp_food.cooking_pot");
	}

	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
		return new CookingPotMenu(containerId, inventory, this);
	}
}
