/*
 * Plain item with default properties: no food value and no behaviour of its own.
 */
package fr.belretix.eryndorrpfood.item;

import net.minecraft.world.item.Item;

public class PlateItem extends Item {
    public PlateItem() {
        super(new Properties());
    }
}
