/*
 * Registers the cooking pot block entity type, bound so that CookingPotBlockEntity instances are
 * valid only on the cooking pot block.
 */
package fr.belretix.eryndorrpfood.init;

import fr.belretix.eryndorrpfood.block.entity.CookingPotBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EryndorrpFoodModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "eryndorrp_food");
	/**
	 * The block's get() runs inside the supplier, which relies on blocks being registered before
	 * block entity types; null means no data-fixer type.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CookingPotBlockEntity>> COOKING_POT = REGISTRY.register("cooking_pot", () -> BlockEntityType.Builder.of(CookingPotBlockEntity::new, EryndorrpFoodModBlocks.COOKING_POT.get()).build(null));
}
