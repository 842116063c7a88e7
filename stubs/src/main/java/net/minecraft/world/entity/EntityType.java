// Stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = Builder.<Player>of(null, MobCategory.MISC).sized(0.6F, 1.8F).build("player");
	public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>of(null, MobCategory.MISC).sized(0.25F, 0.25F).build("item");
	private final float height;

	private EntityType(float height) { this.height = height; }
	public float getHeight() { return height; }

	public interface EntityFactory<T extends Entity> { T create(EntityType<T> entityType, Level level); }

	public static class Builder<T extends Entity> {
		private float height = 1.8F;

		/**
		 * Factory and category are dropped here; the game keeps both.
		 */
		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(); }
		public Builder<T> sized(float width, float height) { this.height = height; return this; }
		/**
		 * The key is unused here.
		 */
		public EntityType<T> build(String key) { return new EntityType<>(height); }
	}
}
