// Stand-in.
package net.minecraft;

public enum ChatFormatting {
	/**
	 * Holds only some of the game's colours.
	 */
	DARK_GREEN, DARK_RED, GOLD, GRAY, DARK_GRAY, GREEN, AQUA, RED, YELLOW, WHITE
}
