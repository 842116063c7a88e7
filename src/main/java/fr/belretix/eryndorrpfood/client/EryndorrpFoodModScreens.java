/*
 * Binds the cooking pot menu type to CookingPotScreen, so the client opens this screen for menus
 * of that type.
 */
package fr.belretix.eryndorrpfood.client;

import fr.belretix.eryndorrpfood.init.EryndorrpFoodModMenus;

import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class EryndorrpFoodModScreens {
	public static void registerScreens(RegisterMenuScreensEvent event) {
		event.register(EryndorrpFoodModMenus.COOKING_POT.get(), CookingPotScreen::new);
	}
}
