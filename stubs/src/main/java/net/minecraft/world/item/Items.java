// Stand-in: the vanilla items that this mod names, and coal as the fuel.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only these few items exist in this stub; the game's Items declares every vanilla item.
 */
public class Items {
	public static final Item AIR = register("air", 64), WHEAT = register("wheat", 64), BEETROOT = register("beetroot", 64),
			CARROT = register("carrot", 64), POTATO = register("potato", 64), POISONOUS_POTATO = register("poisonous_potato", 64),
			MELON_SLICE = register("melon_slice", 64), PUMPKIN = register("pumpkin", 64), SWEET_BERRIES = register("sweet_berries", 64),
			SUGAR_CANE = register("sugar_cane", 64), COCOA_BEANS = register("cocoa_beans", 64), EGG = register("egg", 16),
			BREAD = register("bread", 64), COD = register("cod", 64), BEEF = register("beef", 64), CHICKEN = register("chicken", 64),
			COAL = register("coal", 64);

	private static Item register(String name, int maxStackSize) {
		return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties().stacksTo(maxStackSize)));
	}
}
