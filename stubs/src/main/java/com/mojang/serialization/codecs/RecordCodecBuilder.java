// Stand-in: a record of four fields, written as a map of field name to value.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }
	private Object write(O value) { return field.codec().write(getter.apply(value)); }
	/**
	 * A missing field throws NullPointerException here; the library returns an error DataResult.
	 */
	private F read(Object map) { return field.codec().read(Objects.requireNonNull(((Map<?, ?>) map).get(field.name()), field.name())); }

	public interface Function4<T1, T2, T3, T4, R> { R apply(T1 t1, T2 t2, T3 t3, T4 t4); }

	public static final class Instance<O> {
		/**
		 * Four fields only; the library's group takes one to sixteen.
		 */
		public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
			return new P4<>(f1, f2, f3, f4);
		}
	}

	public record P4<O, F1, F2, F3, F4>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
		public Codec<O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> function) {
			return Codec.of(value -> {
				Map<String, Object> map = new LinkedHashMap<>();
				for (RecordCodecBuilder<O, ?> f : List.of(f1, f2, f3, f4)) map.put(f.field.name(), f.write(value));
				return map;
			}, map -> function.apply(f1.read(map), f2.read(map), f3.read(map), f4.read(map)));
		}
	}
}
