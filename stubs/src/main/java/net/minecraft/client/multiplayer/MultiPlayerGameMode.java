// Stand-in: the player's actions, carried out at once by the integrated server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class MultiPlayerGameMode {
	private final Minecraft minecraft;

	public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }

	private AbstractContainerMenu menu(Player player, int containerId) {
		AbstractContainerMenu menu = player.containerMenu;
		return menu != null && menu.containerId == containerId && menu.stillValid(player) ? menu : null;
	}
	public void handleInventoryButtonClick(int containerId, int buttonId) {
		AbstractContainerMenu menu = menu(minecraft.player, containerId);
		if (menu != null) menu.clickMenuButton(minecraft.player, buttonId);
	}
	public void handleInventoryMouseClick(int containerId, int slotId, int mouseButton, ClickType clickType, Player player) {
		AbstractContainerMenu menu = menu(player, containerId);
		if (menu != null) menu.clicked(slotId, mouseButton, clickType, player);
	}

	public InteractionResult useItem(Player player, InteractionHand hand) {
		if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand)).isCanceled()) return InteractionResult.PASS;
		ItemStack stack = player.getItemInHand(hand);
		InteractionResultHolder<ItemStack> result = stack.getItem().use(player.level(), player, hand);
		if (result.getObject() != stack) player.setItemInHand(hand, result.getObject());
		return result.getResult();
	}

	/**
	 * Calls only the block's useWithoutItem, with no hand or held item; the game's method also
	 * tries the held item and posts NeoForge's RightClickBlock event.
	 */
	public InteractionResult useItemOn(Player player, InteractionHand hand, BlockHitResult result) {
		return player.level().getBlockState(result.getBlockPos()).useWithoutItem(player.level(), player, result);
	}
}
