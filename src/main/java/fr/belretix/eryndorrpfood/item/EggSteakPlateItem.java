/*
 * Food item: eating restores 6 hunger points and 6 × 0.6 × 2 = 7.2 saturation.
 */
package fr.belretix.eryndorrpfood.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class EggSteakPlateItem extends Item {
    public EggSteakPlateItem() {
        super(new Properties().food(new FoodProperties.Builder().nutrition(6).saturationModifier(0.6F).build()));
    }
}
