// Stand-in: the stand-in's registries are all built in, so a Provider holds nothing.
package net.minecraft.core;

public interface HolderLookup<T> {
	interface Provider {}
}
