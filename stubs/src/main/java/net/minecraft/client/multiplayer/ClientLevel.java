// Stand-in: a type only, as the integrated client shares the server's level.
package net.minecraft.client.multiplayer;

public class ClientLevel extends net.minecraft.world.level.Level {
	private ClientLevel() { super(true); }
}
