// Stand-in: a small system font in place of the game's, about as wide.
package net.minecraft.client.gui;

public class Font {
	final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);

	public int width(String text) { return text.length() * 5; }
}
