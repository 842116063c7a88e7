/*
 * Registers the cooking pot block in the eryndorrp_food namespace; its item form and block entity
 * type both point at this holder.
 */
package fr.belretix.eryndorrpfood.init;

import fr.belretix.eryndorrpfood.block.CookingPotBlock;

import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EryndorrpFoodModBlocks {
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("eryndorrp_food");
	public static final DeferredBlock<Block> COOKING_POT = REGISTRY.register("cooking_pot", CookingPotBlock::new);
}
