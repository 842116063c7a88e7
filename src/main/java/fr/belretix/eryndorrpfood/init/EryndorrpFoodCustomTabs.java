/*
 * Registers a separate creative tab, farming_tools, whose title comes from a translation key and
 * whose icon and contents come from holders in EryndorrpFoodCustomItems and EryndorrpFoodModItems.
 * Every get() sits inside a lambda, so nothing is resolved until the game builds the tab, after
 * the items are registered.
 */
package fr.belretix.eryndorrpfood.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EryndorrpFoodCustomTabs {
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "eryndorrp_food");

    /**
     * Salt is the one utility item not listed in this tab, and the cooking pot entry is its block
     * item, not the block itself.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> FARMING_TOOLS = REGISTRY.register("farming_tools",
            () -> CreativeModeTab.builder().title(Component.translatable("item_group.eryndorrp_food.farming_tools"))
                    .icon(() -> new ItemStack(EryndorrpFoodCustomItems.INSECTICIDE.get()))
                    .displayItems((parameters, output) -> {
                        // TOOLS
                        output.accept(EryndorrpFoodCustomItems.INSECTICIDE.get());
                        output.accept(EryndorrpFoodCustomItems.WATER_BOWL.get());
                        output.accept(EryndorrpFoodCustomItems.GRAIN_SACK.get());
                        output.accept(EryndorrpFoodCustomItems.MEAT_SACK.get());

                        // BLOCKS
                        output.accept(EryndorrpFoodModItems.COOKING_POT.get());
                    })
                    .build());

    private EryndorrpFoodCustomTabs() {}
}
