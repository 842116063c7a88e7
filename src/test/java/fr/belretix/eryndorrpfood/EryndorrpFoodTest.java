/*
 * Runs the mod's features through the game's own entry points. Before each test the mod is loaded
 * and a player is placed in a fresh ServerLevel above a cooking pot at POT. Tests then click the
 * pot's screen, right-click items and tick the level. The checks cover registration and creative
 * tabs, recipe clicks and ghosts, cooking with fuel and saving, the grain sack's fill, freshness
 * and emptying rules, and eating and throwing, mostly by comparing plain strings.
 */
package fr.belretix.eryndorrpfood;

import static org.junit.jupiter.api.Assertions.*;

import fr.belretix.eryndorrpfood.block.entity.CookingPotBlockEntity;
import fr.belretix.eryndorrpfood.client.CookingPotScreen;
import fr.belretix.eryndorrpfood.init.EryndorrpFoodModBlocks;
import fr.belretix.eryndorrpfood.item.InsecticideProjectile;
import fr.belretix.eryndorrpfood.preemption.CropPreemption;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static fr.belretix.eryndorrpfood.item.GrainSackItem.*;

class EryndorrpFoodTest {
	private static final long HOUR = 3_600_000L;
	/**
	 * The player stands at y 64, on top of the pot at y 63.
	 */
	private static final BlockPos POT = new BlockPos(0, 63, 0);
	private final Minecraft minecraft = Minecraft.getInstance();
	private Player player;

	@BeforeEach
	void start() throws Exception {
		ModLoader.load();
		player = new Player(new ServerLevel());
		player.setPos(0.5, 64, 0.5);
		player.level().addFreshEntity(player);
		player.level().setBlockAndUpdate(POT, EryndorrpFoodModBlocks.COOKING_POT.get().defaultBlockState());
		minecraft.player = player;
		// Reset so a shift-click from one test does not carry into the next.
		minecraft.shiftDown = false;
	}

	/** A stack of the mod's item of that name, else the game's. */
	private static ItemStack stack(String name, int count) {
		// A bare name first tries the mod's namespace, then parses as given, which defaults to
		// minecraft: salt resolves to the mod's item, egg to the game's.
		return new ItemStack(BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse("eryndorrp_food:" + name)).orElse(BuiltInRegistries.ITEM.get(ResourceLocation.parse(name))), count);
	}

	private void give(String... names) {
		for (String name : names) player.getInventory().add(stack(name, 1));
	}

	private void tick(int ticks) {
		for (int i = 0; i < ticks; i++) ((ServerLevel) player.level()).tick(() -> true);
	}

	@Test
	void theModFillsItsRegistersTabsAndClientSetup() {
		String registered = "", tabs = "";
		for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
			registered += " " + registry.key().location().getPath() + " " + registry.keySet().stream().filter(id -> id.getNamespace().equals("eryndorrp_food")).count();
		}
		// The other tests find each item, block and menu by its id.
		assertEquals(" data_component_type 9 block 1 item 13 entity_type 1 block_entity_type 1 menu 1 creative_mode_tab 1", registered);
		for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
			tabs += tab.getDisplayName().getString() + tab.getDisplayItems().stream().map(stack -> stack.getHoverName().getString()).toList();
		}
		assertEquals("Tools & Utilities[Grain Sack, Meat Sack]Food & Drinks[Salt, Water Bowl, Insecticide, Grain Sack, Meat Sack, Egg Steak Plate, Plate, "
				+ "Big Egg Steak Plate, Sailor's Rations, Beef Plate, Chicken Plate, Beef and Potatoes Plate]Ingredients[Salt, Water Bowl, Insecticide]"
				+ "Farming Tools[Insecticide, Water Bowl, Grain Sack, Meat Sack, Cooking Pot]", tabs);

		for (ItemStack sack : List.of(stack("grain_sack", 1), stack("meat_sack", 1))) {
			String filled = "";
			// -1 leaves the count unset; the filled property reads 0 when unset and at 255, and 1
			// only at 256.
			for (int count : new int[] {-1, 255, 256}) {
				if (count >= 0) sack.set(STORED_COUNT.get(), count);
				filled += ItemProperties.getProperty(sack, ResourceLocation.parse("eryndorrp_food:filled")).call(sack, null, null, 0) + " ";
			}
			assertEquals("0.0 0.0 1.0 ", filled);
		}
		assertInstanceOf(ThrownItemRenderer.class, EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context()).get(InsecticideProjectile.TYPE.get()));
	}

	// The cooking pot's screen, at the stand-in's 640x360 GUI: the window starts at (232, 80), the recipe results at (72, 122 + 46 a row).

	private CookingPotScreen openPot() {
		minecraft.gameMode.useItemOn(player, InteractionHand.MAIN_HAND, new BlockHitResult(POT.getCenter(), Direction.UP, POT, false));
		return (CookingPotScreen) minecraft.screen;
	}

	private static String slots(CookingPotBlockEntity pot, int from, int to) {
		return IntStream.rangeClosed(from, to).mapToObj(slot -> pot.getItems().getItem(slot).toString().replaceAll("\\w+:", "")).toList().toString();
	}

	private String slots(int from, int to) {
		return slots((CookingPotBlockEntity) player.level().getBlockEntity(POT), from, to);
	}

	private void click(CookingPotScreen screen, int x, int y, boolean shift) {
		minecraft.shiftDown = shift;
		screen.mouseClicked(x, y, 0);
	}

	@Test
	void recipeClicksFillPotAThenPotBAndShiftMovesTheMostAsTheGhostShows() {
		CookingPotScreen screen = openPot();
		give("egg", "egg", "egg", "egg", "egg", "salt", "plate", "plate");
		// (75, 125) is on the first result row, egg steak: pot A gets one egg, egg, salt and
		// plate.
		click(screen, 75, 125, false);
		assertEquals("[1 egg, 1 egg, 1 salt, 1 plate]", slots(1, 4));
		GuiGraphics plain = new GuiGraphics(640, 360), hovered = new GuiGraphics(640, 360);
		screen.render(plain, 0, 0, 0);
		// Mouse over the second row, big egg steak, while pot A already holds the first recipe's
		// items.
		screen.render(hovered, 75, 171, 0);
		// The book is not dimmed by a second background.
		assertEquals(0xFFD6C29A, plain.getImage().getRGB(66, 90));
		// Window offsets (48, 34) and (48, 74) fall in the first ingredient slot of pot A (y 26)
		// and pot B (y 66); only pot B's pixel changes, so the ghost appears in pot B.
		assertEquals(plain.getImage().getRGB(232 + 48, 80 + 34), hovered.getImage().getRGB(232 + 48, 80 + 34));
		assertNotEquals(plain.getImage().getRGB(232 + 48, 80 + 74), hovered.getImage().getRGB(232 + 48, 80 + 74));
		// The click follows the ghost: pot B gets three eggs and a plate, using up the remaining
		// eggs and plates.
		click(screen, 75, 171, false);
		assertEquals("[1 egg, 1 egg, 1 egg, 1 plate]", slots(6, 9));
		// The inventory is now out of eggs, salt and plates, so this click leaves pot A as it was.
		click(screen, 75, 125, false);
		assertEquals("[1 egg, 1 egg, 1 salt, 1 plate]", slots(1, 4));

		give("egg", "egg", "egg", "egg", "egg", "salt", "salt", "salt", "plate", "plate", "plate");
		// Shift repeats: pot A goes from 1 to 3 of each, using four of the five eggs; a third
		// round would need two eggs and only one is left.
		click(screen, 75, 125, true);
		assertEquals("[3 egg, 3 egg, 3 salt, 3 plate]", slots(1, 4));
	}

	@Test
	void eachDishCooksWithFuelAndThePotIsKeptBySaving() {
		CookingPotScreen screen = openPot();
		String[][] recipes = {{"egg", "egg", "salt", "egg_steak_plate"}, {"egg", "egg", "egg", "big_egg_steak_plate"},
				{"bread", "cod", "salt", "sailors_rations"}, {"beef", "salt", "water_bowl", "beef_plate"},
				{"chicken", "salt", "water_bowl", "chicken_plate"}, {"beef", "potato", "salt", "beef_potatoes_plate"}};
		give("coal");
		// Shift-click on hotbar slot 0 at (8, 176) sends the coal to the fuel slot.
		click(screen, 232 + 8, 80 + 176, true);
		for (int recipe = 0; recipe < 6; recipe++) {
			give(recipes[recipe][0], recipes[recipe][1], recipes[recipe][2], "plate");
			// The fourth to sixth recipes show once the book is scrolled down.
			screen.mouseScrolled(0, 0, 0, recipe < 3 ? 5 : -5);
			click(screen, 75, 125 + 46 * (recipe % 3), false);
			tick(100);
			// The fire is lit on the first tick and that tick already counts, so 100 ticks give
			// progress 100: 100 × 18 / 200 = 9 pixels.
			assertEquals(9, screen.getMenu().getCookProgressPixelsA());
			tick(100);
			// The only coal is used up, the inputs and plate are gone, and one dish waits in slot
			// 5.
			assertEquals("[0 air, 0 air, 0 air, 0 air, 0 air, 1 " + recipes[recipe][3] + "]", slots(0, 5));
			// Shift-clicks the dish out of pot A's dish slot at (150, 26) so the next dish starts
			// on an empty slot.
			click(screen, 232 + 150, 80 + 26, true);
		}
		// Six dishes burn 1200 ticks: the first lights the coal and the other 1199 each take one,
		// leaving 401, and 401 × 14 / 1600 = 3.
		assertEquals((1600 - 1199) * 14 / 1600, screen.getMenu().getFuelFill());

		give("egg", "egg", "egg", "plate");
		screen.mouseScrolled(0, 0, 0, 5);
		click(screen, 75, 171, false);
		// Fifty more ticks: progress 50 and 1249 ticks of fuel burnt, with the inputs still in pot
		// A.
		tick(50);
		CookingPotBlockEntity loaded = new CookingPotBlockEntity(POT, EryndorrpFoodModBlocks.COOKING_POT.get().defaultBlockState());
		// Saves the live entity and loads the tag into a fresh one, so only what saveAdditional
		// wrote survives.
		loaded.loadWithComponents(player.level().getBlockEntity(POT).saveWithoutMetadata(null), null);
		assertEquals("[0 air, 1 egg, 1 egg, 1 egg, 1 plate, 0 air, 0 air, 0 air, 0 air, 0 air, 0 air]", slots(loaded, 0, 10));
		assertArrayEquals(new int[] {1600 - 1249, 1600, 50, 0}, IntStream.range(0, 4).map(loaded.getData()::get).toArray());
	}

	private String rightClick(ItemStack held, ItemStack offhand) {
		player.setItemInHand(InteractionHand.MAIN_HAND, held);
		player.setItemInHand(InteractionHand.OFF_HAND, offhand);
		minecraft.gameMode.useItem(player, InteractionHand.MAIN_HAND);
		return player.clientMessages.isEmpty() ? "" : player.clientMessages.get(player.clientMessages.size() - 1).getString();
	}

	/** Wheat stamped by CropPreemption, expiring that long from now. */
	private static ItemStack wheat(int count, long expiresIn) {
		ItemStack wheat = stack("wheat", count);
		wheat.set(CropPreemption.HARVEST_TIME.get(), 0L);
		wheat.set(CropPreemption.EXPIRY_TIME.get(), CropPreemption.normalizeExpiryTime(System.currentTimeMillis() + expiresIn));
		return wheat;
	}

	private static String holds(ItemStack sack) {
		return sack.get(STORED_COUNT.get()) + " " + sack.get(STORED_ITEM.get()) + " in " + sack.get(FRESHNESS_SLOTS.get());
	}

	@Test
	void grainSackTakesOneGrainUpToItsCapacityAndFreshnessGap() {
		ItemStack sack = stack("grain_sack", 1);
		// The sack is used from the main hand and takes grain from the off hand.
		assertEquals("Added to sack.", rightClick(sack, stack("wheat", 99)));
		rightClick(sack, stack("wheat", 1));
		// Grain stamped in the same minute shares one freshness slot.
		assertTrue(holds(sack).matches("100 minecraft:wheat in \\[FreshnessSlot\\[[^]]*]]"), holds(sack));
		assertEquals("This sack already contains a different grain!", rightClick(sack, stack("carrot", 10)));
		// Wheat expiring in half an hour is refused next to the fresher contents; at 0.8 hours it
		// is taken.
		assertEquals("Too stale to mix with the sack's fresher contents! (>30% gap)", rightClick(sack, wheat(10, HOUR / 2)));
		assertEquals("Added to sack.", rightClick(sack, wheat(10, HOUR * 8 / 10)));
		assertTrue(holds(sack).startsWith("110 minecraft:wheat"));
		// The sack at 110 takes 146 of the 200 to reach 256, leaving 54 in the off hand.
		assertEquals("Added to sack.", rightClick(sack, wheat(200, HOUR)));
		assertEquals("54 minecraft:wheat", player.getOffhandItem().toString());
		assertEquals("The sack is full!", rightClick(sack, wheat(1, HOUR)));
		assertTrue(holds(sack).startsWith("256 "));
	}

	@Test
	void grainSackShowsAndKeepsItsContentsAndGivesTheLeastFreshFirst() {
		ItemStack sack = stack("grain_sack", 1);
		rightClick(sack, wheat(140, HOUR));
		rightClick(sack, wheat(10, HOUR * 8 / 10));
		assertEquals("Grain Sack [Wheat]", sack.getHoverName().getString());
		List<String> tooltip = sack.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
		// The bar fills 11 of its 20 cells for 150 of 256.
		assertEquals(List.of("Contains: Wheat x150", "[|||||||||||         ] 150/256"), tooltip.subList(1, 3));
		// The 10 wheat stamped at 0.8 hours, 48 minutes, show at most 80% with 47 or 48 minutes
		// left.
		assertTrue(tooltip.get(3).matches("  \\[\\|{10}] (7\\d|80)% x10 \\(4[78]m \\d+s\\)"), tooltip.get(3));
		assertEquals(holds(sack), holds(ItemStack.parse(null, sack.save(null)).orElseThrow()));
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
		FRESHNESS_SLOTS.get().streamCodec().encode(buffer, sack.get(FRESHNESS_SLOTS.get()));
		assertEquals(sack.get(FRESHNESS_SLOTS.get()), FRESHNESS_SLOTS.get().streamCodec().decode(buffer));

		// Each plain right click with an empty off hand gives out grain: first the 10 least fresh,
		// then a stack of 64.
		rightClick(sack, ItemStack.EMPTY);
		rightClick(sack, ItemStack.EMPTY);
		assertEquals("[10 minecraft:wheat, 64 minecraft:wheat]", player.getInventory().items.subList(1, 3).toString());
		// The given wheat keeps the expiry of the 0.8-hour stamp.
		assertEquals(wheat(1, HOUR * 8 / 10).get(CropPreemption.EXPIRY_TIME.get()), player.getInventory().getItem(1).get(CropPreemption.EXPIRY_TIME.get()));
		// 150 - 10 - 64 = 76 left.
		assertTrue(holds(sack).startsWith("76 "));

		ItemStack full = stack("grain_sack", 1);
		rightClick(full, wheat(150, HOUR));
		player.setShiftKeyDown(true);
		// Sneaking empties the whole sack: 150 = 64 + 64 + 22, and every sack component is
		// cleared.
		assertEquals("Sack emptied.", rightClick(full, ItemStack.EMPTY));
		assertEquals("[64 minecraft:wheat, 64 minecraft:wheat, 22 minecraft:wheat]", player.getInventory().items.subList(3, 6).toString());
		assertEquals("null null in null", holds(full));
		// An older sack, a count with no slots: its 30 wheat join the 22 above.
		full.set(STORED_ITEM.get(), "minecraft:wheat");
		full.set(STORED_COUNT.get(), 30);
		rightClick(full, ItemStack.EMPTY);
		assertEquals("52 minecraft:wheat", player.getInventory().getItem(5).toString());
	}

	@Test
	void aDishFeedsAndAnInsecticideIsThrown() {
		player.getFoodData().setFoodLevel(10);
		rightClick(stack("egg_steak_plate", 2), ItemStack.EMPTY);
		tick(32);
		// Eating takes 32 ticks; 10 + 6 = 16 food, and one of the two plates is used.
		assertEquals(16, player.getFoodData().getFoodLevel());
		assertEquals("1 eryndorrp_food:egg_steak_plate", player.getMainHandItem().toString());

		player.setXRot(90);
		rightClick(stack("insecticide", 2), ItemStack.EMPTY);
		// Throwing leaves one of the two in hand.
		assertEquals("1 eryndorrp_food:insecticide", player.getMainHandItem().toString());
		// Index 1: the player was added first, so the projectile is the second entity.
		InsecticideProjectile thrown = (InsecticideProjectile) ((List<?>) player.level().getAllEntities()).get(1);
		assertEquals("1 eryndorrp_food:insecticide", thrown.getItem().toString());
	}
}
