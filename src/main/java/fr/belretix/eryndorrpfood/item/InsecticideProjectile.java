/*
 * Declares the insecticide's entity type and the entity itself: a ThrowableItemProjectile that is
 * drawn as its item, defaults to the mod's insecticide, and is removed on the server as soon as it
 * hits a block or entity.
 */
package fr.belretix.eryndorrpfood.item;

import fr.belretix.eryndorrpfood.init.EryndorrpFoodCustomItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Thrown insecticide: flies as a flat item sprite and is removed on impact.
 */
public class InsecticideProjectile extends ThrowableItemProjectile {

    /**
     * EryndorrpFoodMod attaches this register to the mod bus; TYPE resolves only after that
     * registration.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "eryndorrp_food");

    public static final DeferredHolder<EntityType<?>, EntityType<InsecticideProjectile>> TYPE =
            ENTITY_TYPES.register("insecticide", () -> EntityType.Builder
                    .<InsecticideProjectile>of(InsecticideProjectile::new, MobCategory.MISC)
                    .sized(0.25F, 0.25F)
                    .build("insecticide"));

    /**
     * Factory form that the entity type uses to create instances, for example on load or on the
     * client.
     */
    public InsecticideProjectile(EntityType<? extends InsecticideProjectile> type, Level level) {
        super(type, level);
    }

    public InsecticideProjectile(Level level, LivingEntity shooter) {
        super(TYPE.get(), shooter, level);
    }

    @Override
    protected Item getDefaultItem() {
        return EryndorrpFoodCustomItems.INSECTICIDE.get();
    }

    @Override
    protected void onHit(HitResult result) {
        // super.onHit first dispatches to the block or entity hit handlers; discarding only on the
        // server lets the removal reach clients.
        super.onHit(result);
        if (!this.level().isClientSide()) {
            this.discard();
        }
    }
}
