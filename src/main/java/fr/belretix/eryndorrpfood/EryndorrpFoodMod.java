/*
 * Connects the mod to the loader at construction. Each deferred register, including the
 * projectile's entity types and the crop freshness data components, is attached to the mod event
 * bus so its entries are created when the game registers content. The creative tab contents
 * listener is always added, and the client-only listeners are added only on a physical client.
 */
package fr.belretix.eryndorrpfood;

import fr.belretix.eryndorrpfood.client.EryndorrpFoodClientSetup;
import fr.belretix.eryndorrpfood.client.EryndorrpFoodModScreens;
import fr.belretix.eryndorrpfood.init.EryndorrpFoodCustomItems;
import fr.belretix.eryndorrpfood.init.EryndorrpFoodCustomTabEntries;
import fr.belretix.eryndorrpfood.init.EryndorrpFoodCustomTabs;
import fr.belretix.eryndorrpfood.init.EryndorrpFoodModBlockEntities;
import fr.belretix.eryndorrpfood.init.EryndorrpFoodModBlocks;
import fr.belretix.eryndorrpfood.init.EryndorrpFoodModItems;
import fr.belretix.eryndorrpfood.init.EryndorrpFoodModMenus;
import fr.belretix.eryndorrpfood.init.EryndorrpFoodModTabs;
import fr.belretix.eryndorrpfood.item.GrainSackItem;
import fr.belretix.eryndorrpfood.item.InsecticideProjectile;
import fr.belretix.eryndorrpfood.preemption.CropPreemption;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * Entry point: hands every register and mod-bus listener to the mod bus.
 */
@Mod("eryndorrp_food")
public class EryndorrpFoodMod {

	public EryndorrpFoodMod(IEventBus modEventBus, Dist dist) {
		EryndorrpFoodModBlocks.REGISTRY.register(modEventBus);
		EryndorrpFoodModItems.REGISTRY.register(modEventBus);
		EryndorrpFoodCustomItems.REGISTRY.register(modEventBus);
		EryndorrpFoodModBlockEntities.REGISTRY.register(modEventBus);
		EryndorrpFoodModMenus.REGISTRY.register(modEventBus);
		EryndorrpFoodModTabs.REGISTRY.register(modEventBus);
		EryndorrpFoodCustomTabs.REGISTRY.register(modEventBus);
		InsecticideProjectile.ENTITY_TYPES.register(modEventBus);
		CropPreemption.DATA_COMPONENTS.register(modEventBus);
		GrainSackItem.init(modEventBus);
		// Tab contents are filled by an event listener, not a register, so this is added with
		// addListener.
		modEventBus.addListener(EryndorrpFoodCustomTabEntries::buildTabContentsVanilla);

		// isClient is true for the physical client, so a dedicated server never references the
		// client setup, renderer and screen classes.
		if (dist.isClient()) {
			modEventBus.addListener(EryndorrpFoodClientSetup::onClientSetup);
			modEventBus.addListener(EryndorrpFoodClientSetup::onRegisterEntityRenderers);
			modEventBus.addListener(EryndorrpFoodModScreens::registerScreens);
		}
	}
}
