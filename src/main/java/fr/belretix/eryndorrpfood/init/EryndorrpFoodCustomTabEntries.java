/*
 * Adds the utility items to vanilla creative tabs when it is handed a tab-building event. The two
 * checks overlap on the food and drinks tab, so that tab receives all five items in the order
 * shown.
 */
package fr.belretix.eryndorrpfood.init;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

public class EryndorrpFoodCustomTabEntries {

    private EryndorrpFoodCustomTabEntries() {}

    public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData){
        // INGREDIENTS
        if(tabData.getTabKey() == CreativeModeTabs.INGREDIENTS || tabData.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS){
            tabData.accept(EryndorrpFoodCustomItems.SALT.get());
            tabData.accept(EryndorrpFoodCustomItems.WATER_BOWL.get());
            tabData.accept(EryndorrpFoodCustomItems.INSECTICIDE.get());
        }
        // UTILS
        if (tabData.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES || tabData.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
            tabData.accept(EryndorrpFoodCustomItems.GRAIN_SACK.get());
            tabData.accept(EryndorrpFoodCustomItems.MEAT_SACK.get());
        }
    }
}
