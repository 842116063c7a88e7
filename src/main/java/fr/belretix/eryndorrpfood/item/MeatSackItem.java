package fr.belretix.eryndorrpfood.item;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;

/**
 * Item | Sac de Viande: its count is the sacks' shared component, which the "filled" model reads.
 */
public class MeatSackItem extends Item {

    public static final Supplier<DataComponentType<Integer>> STORED_COUNT = GrainSackItem.STORED_COUNT;

    public MeatSackItem() {
        // Sacks never stack, because the contents live in the stack's own components.
        super(new Properties().stacksTo(1));
    }
}
