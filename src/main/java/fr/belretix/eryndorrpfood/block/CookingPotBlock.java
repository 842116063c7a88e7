package fr.belretix.eryndorrpfood.block;

import fr.belretix.eryndorrpfood.block.entity.CookingPotBlockEntity;
import fr.belretix.eryndorrpfood.init.EryndorrpFoodModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Cooking pot: two pots over one fire. A right click opens its menu.
 */
public class CookingPotBlock extends Block implements EntityBlock {
	public CookingPotBlock() {
		super(BlockBehaviour.Properties.of().strength(2.0F).noOcclusion());
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		if (!level.isClientSide() && level.getBlockEntity(pos) instanceof CookingPotBlockEntity pot) {
			// The position is the menu's extra data: the client menu finds the pot with it.
			player.openMenu(pot, buf -> buf.writeBlockPos(pos));
		}
		return InteractionResult.sidedSuccess(level.isClientSide());
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new CookingPotBlockEntity(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		// Cooking runs on the server only; the client reads the result through the menu.
		if (level.isClientSide() || type != EryndorrpFoodModBlockEntities.COOKING_POT.get()) {
			return null;
		}
		return (tickLevel, pos, tickState, blockEntity) -> ((CookingPotBlockEntity) blockEntity).serverTick();
	}
}
