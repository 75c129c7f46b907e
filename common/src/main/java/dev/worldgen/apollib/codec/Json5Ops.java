/*
 * Translates between Mojang's DynamicOps model and the JSON5 library's element tree, so any Codec
 * can encode to or decode from JSON5. The writer methods build primitives, arrays and objects. The
 * reader methods check the element's kind and return a DataResult error instead of throwing when
 * it does not match, which lets a config holder reject a bad file and keep its default. The ops
 * hold no state, so one shared instance serves every caller.
 */
package dev.worldgen.apollib.codec;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import de.marhali.json5.Json5Array;
import de.marhali.json5.Json5Element;
import de.marhali.json5.Json5Object;
import de.marhali.json5.Json5Primitive;
import de.marhali.json5.config.Json5Options;

import java.util.stream.Stream;

/**
 * Codec ops over JSON5 elements, so config files can be read and written by the same codecs as JSON.
 */
public class Json5Ops implements DynamicOps<Json5Element> {
    public static final Json5Ops INSTANCE = new Json5Ops();
    /**
     * The JSON5 that people edit: comments, trailing commas and unquoted keys are read.
     */
    public static final Json5Options OPTIONS = Json5Options.DEFAULT;

    @Override
    public Json5Element empty() {
        // JSON5 null stands for the absent value.
        return Json5Primitive.fromNull();
    }

    @Override
    public Json5Element createNumeric(Number value) {
        return Json5Primitive.fromNumber(value);
    }

    @Override
    public Json5Element createBoolean(boolean value) {
        return Json5Primitive.fromBoolean(value);
    }

    @Override
    public Json5Element createString(String value) {
        return Json5Primitive.fromString(value);
    }

    @Override
    public Json5Element createList(Stream<Json5Element> input) {
        Json5Array array = new Json5Array();
        input.forEach(array::add);
        return array;
    }

    @Override
    public Json5Element createMap(Stream<Pair<Json5Element, Json5Element>> map) {
        Json5Object object = new Json5Object();
        // Keys arrive as elements and are read with getAsString, so a codec must encode its map
        // keys as strings. Entries are added in stream order, and the holder test shows a saved
        // file keeping the codec's field order.
        map.forEach(pair -> object.add(pair.getFirst().getAsString(), pair.getSecond()));
        return object;
    }

    @Override
    public DataResult<Number> getNumberValue(Json5Element input) {
        // Only a number primitive passes; anything else becomes an error result and is not
        // converted.
        return input instanceof Json5Primitive primitive && primitive.isNumber()
                ? DataResult.success(primitive.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(Json5Element input) {
        // A string such as 'yes' fails here, which is how the holder test's rejected file ends up
        // keeping the default.
        return input instanceof Json5Primitive primitive && primitive.isBoolean()
                ? DataResult.success(primitive.getAsBoolean()) : DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<String> getStringValue(Json5Element input) {
        // Single-quoted and double-quoted JSON5 strings both reach this point as string
        // primitives, as the hand-written 'square' shows.
        return input instanceof Json5Primitive primitive && primitive.isString()
                ? DataResult.success(primitive.getAsString()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<Json5Element>> getStream(Json5Element input) {
        return input instanceof Json5Array array
                ? DataResult.success(array.asList().stream()) : DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Stream<Pair<Json5Element, Json5Element>>> getMapValues(Json5Element input) {
        // Each key is wrapped back into a string primitive, mirroring createMap, so keys
        // round-trip between the two methods unchanged.
        return input instanceof Json5Object object
                ? DataResult.success(object.entrySet().stream().map(entry -> Pair.of(this.createString(entry.getKey()), entry.getValue())))
                : DataResult.error(() -> "Not a map: " + input);
    }
}
