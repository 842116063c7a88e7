/*
 * Throwable item. On use, the server spawns an InsecticideProjectile carrying the held stack and
 * launches it where the player looks; outside creative mode, one is taken from the stack on both
 * sides.
 */
package fr.belretix.eryndorrpfood.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Item | Insecticide: a right click throws one, used up unless in creative mode.
 */
public class InsecticideItem extends Item {

    public InsecticideItem() {
        super(new Properties());
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide()) {
            InsecticideProjectile projectile = new InsecticideProjectile(level, player);
            // The projectile keeps its own copy of the stack.
            projectile.setItem(stack);
            // No pitch offset, speed 1.5, inaccuracy 1.0.
            projectile.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
            level.addFreshEntity(projectile);
        }
        if (!player.getAbilities().instabuild) {
            // Shrinking on the client as well keeps the held count in step with the server.
            stack.shrink(1);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
