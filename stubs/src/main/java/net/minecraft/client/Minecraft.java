// Stand-in for Minecraft's Minecraft, the client: player, game mode, screen and font.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public Player player;
	public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
	public Screen screen;
	public final Font font = new Font();
	/** Stand-in: the window's GUI-scaled size and the shift key. */
	public int guiWidth = 640, guiHeight = 360;
	public boolean shiftDown;

	public static Minecraft getInstance() { return INSTANCE; }
	public void setScreen(Screen screen) { this.screen = screen; if (screen != null) screen.init(this, guiWidth, guiHeight); }
}
