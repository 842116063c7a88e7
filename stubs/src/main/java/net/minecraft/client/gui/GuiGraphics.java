// Stand-in: draws into an image. Game textures are not here, so a blit is a flat
// placeholder and an item a coloured square.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.BufferedImage;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	private final BufferedImage image;
	private final Graphics2D graphics;
	private int offsetX, offsetY;

	public GuiGraphics(int width, int height) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		graphics = image.createGraphics();
	}
	/** Stand-in: what has been drawn. */
	public BufferedImage getImage() { return image; }
	/** Stand-in for a translated pose. */
	public void translate(int x, int y) { offsetX += x; offsetY += y; }
	public void fill(int minX, int minY, int maxX, int maxY, int color) {
		graphics.setColor(new Color(color, true));
		graphics.fillRect(minX + offsetX, minY + offsetY, maxX - minX, maxY - minY);
	}
	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		graphics.setColor(new Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
		graphics.setFont(font.awtFont);
		graphics.drawString(text.getString(), x + offsetX, y + 7 + offsetY);
		return x + font.width(text.getString());
	}
	public void blit(ResourceLocation atlasLocation, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight) { fill(x, y, x + uWidth, y + vHeight, 0xFFC6C6C6); }
	public void renderItem(ItemStack stack, int x, int y) {
		if (!stack.isEmpty()) fill(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | BuiltInRegistries.ITEM.getKey(stack.getItem()).hashCode() * 0x9E3779B1 >>> 8);
	}
}
