/*
 * Adds the seven plated meal items to the vanilla food and drinks creative tab. The MOD-bus
 * subscriber annotation makes the loader register the static handler on the mod event bus, so no
 * manual listener call is needed.
 */
package fr.belretix.eryndorrpfood.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class EryndorrpFoodModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "eryndorrp_food");

    @SubscribeEvent
    public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
        // The event fires once for each tab being built, so this check keeps the items out of
        // every other tab; the cooking pot block item is not added here.
        if (tabData.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
            tabData.accept(EryndorrpFoodModItems.EGG_STEAK_PLATE.get());
            tabData.accept(EryndorrpFoodModItems.PLATE.get());
            tabData.accept(EryndorrpFoodModItems.BIG_EGG_STEAK_PLATE.get());
            tabData.accept(EryndorrpFoodModItems.SAILORS_RATIONS.get());
            tabData.accept(EryndorrpFoodModItems.BEEF_PLATE.get());
            tabData.accept(EryndorrpFoodModItems.CHICKEN_PLATE.get());
            tabData.accept(EryndorrpFoodModItems.BEEF_POTATOES_PLATE.get());
        }
    }
}
