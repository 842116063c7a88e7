// Stand-in: a registry entry that exists once its register has fired.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	protected final ResourceKey<R> key;
	private T value;

	protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
	@SuppressWarnings("unchecked")
	void bind(R registered) { value = (T) registered; }
	public T get() { if (value == null) throw new NullPointerException("Trying to access unbound value: " + key); return value; }
	public ResourceLocation getId() { return key.location(); }
}
