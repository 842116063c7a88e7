/*
 * Food item: eating restores 12 hunger points and 12 × 0.8 × 2 = 19.2 saturation.
 */
package fr.belretix.eryndorrpfood.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class BeefPotatoesPlateItem extends Item {
    public BeefPotatoesPlateItem() {
        super(new Properties().food(new FoodProperties.Builder().nutrition(12).saturationModifier(0.8F).build()));
    }
}
