package fr.belretix.eryndorrpfood.preemption;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Freshness of harvested crops: when a stack was harvested, when it expires and how many
 * preservation steps it went through. The grain sack keeps these values per freshness slot.
 */
public class CropPreemption {

	/** A plain stack keeps one hour of real time, each preservation step half an hour more. */
	public static final long BASE_LIFETIME_MS = 60L * 60L * 1000L;
	public static final long PRESERVATION_STEP_MS = 30L * 60L * 1000L;
	/** Times are rounded down to the minute, so grain stamped close together shares one slot. */
	public static final long TIME_STEP_MS = 60L * 1000L;

	public static final DeferredRegister.DataComponents DATA_COMPONENTS =
			DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "eryndorrp_food");

	public static final Supplier<DataComponentType<Long>> HARVEST_TIME =
			DATA_COMPONENTS.registerComponentType("harvest_time", builder -> builder
					.persistent(Codec.LONG)
					.networkSynchronized(ByteBufCodecs.VAR_LONG));

	public static final Supplier<DataComponentType<Long>> EXPIRY_TIME =
			DATA_COMPONENTS.registerComponentType("expiry_time", builder -> builder
					.persistent(Codec.LONG)
					.networkSynchronized(ByteBufCodecs.VAR_LONG));

	public static final Supplier<DataComponentType<Integer>> PRESERVATION_STEPS =
			DATA_COMPONENTS.registerComponentType("preservation_steps", builder -> builder
					.persistent(Codec.INT)
					.networkSynchronized(ByteBufCodecs.VAR_INT));

	private CropPreemption() {}

	public static long lifetimeMs(ItemStack stack) {
		Integer steps = stack.get(PRESERVATION_STEPS.get());
		return BASE_LIFETIME_MS + (steps == null ? 0 : steps) * PRESERVATION_STEP_MS;
	}

	public static long normalizeExpiryTime(long time) {
		return time - Math.floorMod(time, TIME_STEP_MS);
	}
}
