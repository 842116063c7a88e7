/*
 * Food item: eating restores 8 hunger points and 8 × 0.7 × 2 = 11.2 saturation.
 */
package fr.belretix.eryndorrpfood.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class ChickenPlateItem extends Item {
    public ChickenPlateItem() {
        super(new Properties().food(new FoodProperties.Builder().nutrition(8).saturationModifier(0.7F).build()));
    }
}
