/*
 * Registers the cooking pot menu type.
 */
package fr.belretix.eryndorrpfood.init;

import fr.belretix.eryndorrpfood.world.inventory.CookingPotMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EryndorrpFoodModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "eryndorrp_food");
	/**
	 * IMenuTypeExtension.create wraps a factory that takes a window id, the player inventory and a
	 * network buffer. So CookingPotMenu::new must accept those three, and whatever opens the menu
	 * must write the data the menu reads.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<CookingPotMenu>> COOKING_POT = REGISTRY.register("cooking_pot", () -> IMenuTypeExtension.create(CookingPotMenu::new));
}
