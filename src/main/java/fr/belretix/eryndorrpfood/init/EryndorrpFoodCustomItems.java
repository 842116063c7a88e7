/*
 * Declares the mod's utility items (salt, sacks, insecticide, water bowl) in a deferred item
 * register for the eryndorrp_food namespace. Each constructor reference runs only when the
 * register fires, and the tab classes read these holders through get() after that.
 */
package fr.belretix.eryndorrpfood.init;

import fr.belretix.eryndorrpfood.item.GrainSackItem;
import fr.belretix.eryndorrpfood.item.InsecticideItem;
import fr.belretix.eryndorrpfood.item.MeatSackItem;
import fr.belretix.eryndorrpfood.item.SaltItem;
import fr.belretix.eryndorrpfood.item.WaterBowlItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EryndorrpFoodCustomItems {
    /**
     * Shares its namespace with EryndorrpFoodModItems.REGISTRY, so no item name here may repeat a
     * name used there.
     */
    public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("eryndorrp_food");
    public static final DeferredItem<Item> SALT = REGISTRY.register("salt", SaltItem::new);
    public static final DeferredItem<Item> GRAIN_SACK = REGISTRY.register("grain_sack", GrainSackItem::new);
    public static final DeferredItem<Item> MEAT_SACK = REGISTRY.register("meat_sack", MeatSackItem::new);
    public static final DeferredItem<Item> INSECTICIDE = REGISTRY.register("insecticide", InsecticideItem::new);
    public static final DeferredItem<Item> WATER_BOWL = REGISTRY.register("water_bowl", WaterBowlItem::new);

    private EryndorrpFoodCustomItems() {}
}
