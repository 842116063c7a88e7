/*
 * Food item: eating restores 7 hunger points and 7 × 0.6 × 2 = 8.4 saturation.
 */
package fr.belretix.eryndorrpfood.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class SailorsRationsItem extends Item {
    public SailorsRationsItem() {
        super(new Properties().food(new FoodProperties.Builder().nutrition(7).saturationModifier(0.6F).build()));
    }
}
