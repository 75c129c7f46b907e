// Stand-in for DataFixerUpper, the game's serialization library: the named fields of one map.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Decodes from a plain map of field names here, whereas DataFixerUpper's MapCodec reads a MapLike
 * and writes through a RecordBuilder.
 */
public abstract class MapCodec<A> {
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> fields);

    public abstract <T> DataResult<Map<String, T>> encode(A value, DynamicOps<T> ops);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public Codec<A> codec() {
        MapCodec<A> mapCodec = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
                return mapCodec.encode(value, ops).map(fields -> ops.createMap(fields.entrySet().stream()
                        .map(entry -> Pair.of(ops.createString(entry.getKey()), entry.getValue()))));
            }

            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).flatMap(entries -> {
                    Map<String, T> fields = new LinkedHashMap<>();
                    entries.forEach(entry -> ops.getStringValue(entry.getFirst()).result()
                            .ifPresent(key -> fields.put(key, entry.getSecond())));
                    return mapCodec.decode(ops, fields);
                });
            }
        };
    }
}
