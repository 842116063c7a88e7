/*
 * Food item: eating restores 10 hunger points and 10 × 0.8 × 2 = 16 saturation.
 */
package fr.belretix.eryndorrpfood.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class BeefPlateItem extends Item {
    public BeefPlateItem() {
        super(new Properties().food(new FoodProperties.Builder().nutrition(10).saturationModifier(0.8F).build()));
    }
}
