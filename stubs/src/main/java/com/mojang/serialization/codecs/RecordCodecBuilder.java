// Stand-in for DataFixerUpper, the game's serialization library: builds a codec for a record from codecs of its fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Instance.group here takes at most four fields, while the library's goes up to sixteen, with P1
 * to P16.
 */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    private static <O> RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields, Function<List<Object>, O> constructor) {
        return new RecordCodecBuilder<>(new MapCodec<>() {
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                DataResult<List<Object>> values = DataResult.success(new ArrayList<>());
                // Decoding chains through flatMap, so it stops at the first field that fails and
                // reports only that field's message. The library's builder decodes every field and
                // joins their error messages.
                for (RecordCodecBuilder<O, ?> field : fields) {
                    values = values.flatMap(list -> field.codec.decode(ops, input).map(value -> {
                        list.add(value);
                        return list;
                    }));
                }
                return values.map(constructor);
            }

            public <T> DataResult<Map<String, T>> encode(O value, DynamicOps<T> ops) {
                DataResult<Map<String, T>> encoded = DataResult.success(new LinkedHashMap<>());
                for (RecordCodecBuilder<O, ?> field : fields) {
                    encoded = encoded.flatMap(map -> field.encodeField(value, ops).map(part -> {
                        map.putAll(part);
                        return map;
                    }));
                }
                return encoded;
            }
        }, Function.identity());
    }

    private <T> DataResult<Map<String, T>> encodeField(O value, DynamicOps<T> ops) {
        return this.codec.encode(this.getter.apply(value), ops);
    }

    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) {
            return new P1<>(List.of(a));
        }

        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return new P2<>(List.of(a, b));
        }

        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new P3<>(List.of(a, b, c));
        }

        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
            return new P4<>(List.of(a, b, c, d));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P1<O, A> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P1(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<A, O> constructor) {
            return build(this.fields, values -> constructor.apply((A) values.get(0)));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P2<O, A, B> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P2(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<A, B, O> constructor) {
            return build(this.fields, values -> constructor.apply((A) values.get(0), (B) values.get(1)));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P3<O, A, B, C> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P3(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<A, B, C, O> constructor) {
            return build(this.fields, values -> constructor.apply((A) values.get(0), (B) values.get(1), (C) values.get(2)));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P4<O, A, B, C, D> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        private P4(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function4<A, B, C, D, O> constructor) {
            return build(this.fields, values -> constructor.apply((A) values.get(0), (B) values.get(1), (C) values.get(2), (D) values.get(3)));
        }
    }
}
