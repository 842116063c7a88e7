/*
 * Registers the plated meals and the plate item, plus the cooking pot's block item, in a second
 * deferred item register for the same namespace. The block item goes through a private helper that
 * names it after its block and waits until item registration to create it. EryndorrpFoodModTabs
 * and EryndorrpFoodCustomTabs read these holders when they fill creative tabs.
 */
package fr.belretix.eryndorrpfood.init;

import fr.belretix.eryndorrpfood.item.BeefPlateItem;
import fr.belretix.eryndorrpfood.item.BeefPotatoesPlateItem;
import fr.belretix.eryndorrpfood.item.BigEggSteakPlateItem;
import fr.belretix.eryndorrpfood.item.ChickenPlateItem;
import fr.belretix.eryndorrpfood.item.EggSteakPlateItem;
import fr.belretix.eryndorrpfood.item.PlateItem;
import fr.belretix.eryndorrpfood.item.SailorsRationsItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EryndorrpFoodModItems {
    /**
     * Must stay the first static field, because the later initializers, including the block() call
     * below, register against it while the class initializes.
     */
    public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("eryndorrp_food");
    public static final DeferredItem<Item> EGG_STEAK_PLATE = REGISTRY.register("egg_steak_plate", EggSteakPlateItem::new);
    public static final DeferredItem<Item> PLATE = REGISTRY.register("plate", PlateItem::new);
    public static final DeferredItem<Item> BIG_EGG_STEAK_PLATE = REGISTRY.register("big_egg_steak_plate", BigEggSteakPlateItem::new);
    public static final DeferredItem<Item> SAILORS_RATIONS = REGISTRY.register("sailors_rations", SailorsRationsItem::new);
    public static final DeferredItem<Item> BEEF_PLATE = REGISTRY.register("beef_plate", BeefPlateItem::new);
    public static final DeferredItem<Item> CHICKEN_PLATE = REGISTRY.register("chicken_plate", ChickenPlateItem::new);
    public static final DeferredItem<Item> BEEF_POTATOES_PLATE = REGISTRY.register("beef_potatoes_plate", BeefPotatoesPlateItem::new);

    // Blocks
    public static final DeferredItem<Item> COOKING_POT = block(EryndorrpFoodModBlocks.COOKING_POT, new Item.Properties().stacksTo(1).rarity(Rarity.RARE));

    private static DeferredItem<Item> block(DeferredHolder<Block, Block> block) {
        return block(block, new Item.Properties());
    }

    private static DeferredItem<Item> block(DeferredHolder<Block, Block> block, Item.Properties props) {
        // For EryndorrpFoodModBlocks.COOKING_POT the id path is cooking_pot, so the item shares
        // the block's name; block.get() inside the supplier needs the block to be registered
        // first.
        return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), props));
    }
}
