/*
 * Registers client-only visuals: a "filled" item model property on the meat and grain sacks that
 * reads their stored-count component, and a flat thrown-item renderer for the insecticide
 * projectile entity. The property registrations go through enqueueWork so they run on the main
 * thread rather than in the parallel setup phase.
 */
package fr.belretix.eryndorrpfood.client;

import fr.belretix.eryndorrpfood.init.EryndorrpFoodCustomItems;
import fr.belretix.eryndorrpfood.item.GrainSackItem;
import fr.belretix.eryndorrpfood.item.InsecticideProjectile;
import fr.belretix.eryndorrpfood.item.MeatSackItem;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Client-side mod setup: item model property predicates and entity renderers.
 */
public class EryndorrpFoodClientSetup {

    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // Register the "filled" model predicate for MEAT_SACK
            ItemProperties.register(
                    EryndorrpFoodCustomItems.MEAT_SACK.get(),
                    ResourceLocation.fromNamespaceAndPath("eryndorrp_food", "filled"),
                    (stack, level, entity, seed) -> {
                        // An absent count component gives null and so 0.0; otherwise the property
                        // is 1.0 from 256 up, so 255 gives 0.0 and 256 gives 1.0.
                        Integer count = stack.get(MeatSackItem.STORED_COUNT.get());
                        return (count != null && count >= 256) ? 1.0f : 0.0f;
                    }
            );

            // Register the "filled" model predicate for GRAIN_SACK
            ItemProperties.register(
                    EryndorrpFoodCustomItems.GRAIN_SACK.get(),
                    ResourceLocation.fromNamespaceAndPath("eryndorrp_food", "filled"),
                    (stack, level, entity, seed) -> {
                        Integer count = stack.get(GrainSackItem.STORED_COUNT.get());
                        // Here the threshold is GrainSackItem.MAX_CAPACITY rather than a literal,
                        // so the property becomes 1.0 only once the stored count reaches that
                        // capacity.
                        return (count != null && count >= GrainSackItem.MAX_CAPACITY) ? 1.0f : 0.0f;
                    }
            );
        });
    }

    public static void onRegisterEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // ThrownItemRenderer renders the InsecticideProjectile as a flat item sprite
        event.registerEntityRenderer(
                InsecticideProjectile.TYPE.get(),
                ThrownItemRenderer::new
        );
    }
}
