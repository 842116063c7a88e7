// Stand-in: writes plain Java maps, lists, strings and numbers, and reads them back.
package com.mojang.serialization;

import java.util.*;
import java.util.function.Function;

public interface Codec<A> {
	Codec<String> STRING = of(value -> value, value -> (String) value);
	Codec<Integer> INT = of(value -> value, value -> ((Number) value).intValue());
	Codec<Long> LONG = of(value -> value, value -> ((Number) value).longValue());

	Object write(A value);

	/**
	 * Reading a value of the wrong type throws here, where the library's Codec returns an error
	 * DataResult.
	 */
	A read(Object value);

	default Codec<List<A>> listOf() {
		return of(list -> list.stream().map(this::write).toList(), value -> new ArrayList<>(((List<?>) value).stream().map(this::read).toList()));
	}

	default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }

	static <A> Codec<A> of(Function<A, Object> writer, Function<Object, A> reader) {
		return new Codec<>() {
			public Object write(A value) { return writer.apply(value); }
			public A read(Object value) { return reader.apply(value); }
		};
	}
}
