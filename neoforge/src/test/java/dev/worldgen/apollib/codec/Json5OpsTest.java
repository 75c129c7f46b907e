/*
 * Checks that Json5Ops works with codecs in both directions and reports bad input as an error
 * result instead of throwing. The first test encodes an Outfit, prints it with Json5Ops.OPTIONS,
 * lexes and parses that text with the same options, and decodes it back. It also checks that a
 * list is built and read back in order. The second test feeds the string seven where a config, a
 * number, a boolean or a list is expected, and feeds a boolean where a string is expected.
 */
package dev.worldgen.apollib.codec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import de.marhali.json5.Json5Element;
import de.marhali.json5.Json5Primitive;
import de.marhali.json5.stream.Json5Lexer;
import de.marhali.json5.stream.Json5Parser;

import dev.worldgen.examplemod.ExampleConfig;
import dev.worldgen.examplemod.ExampleMod;

import java.io.StringReader;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class Json5OpsTest {
    /**
     * Record with a nested config object beside a gem field, so one encode and parse covers a map
     * inside a map.
     */
    record Outfit(ExampleMod.Gem gem, ExampleConfig config) {
        static final Codec<Outfit> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                ExampleMod.Gem.CODEC.fieldOf("gem").forGetter(Outfit::gem),
                ExampleConfig.CODEC.fieldOf("config").forGetter(Outfit::config)
        ).apply(instance, Outfit::new));
    }

    @Test
    void valuesGoOutAsJson5AndComeBack() {
        // The config mixes false, a negative int and 0.125, which is exactly 1/8 in binary, so the
        // float can go out as text and come back equal.
        Outfit outfit = new Outfit(new ExampleMod.Gem("green"), new ExampleConfig(false, -2, 0.125f, ExampleConfig.Shape.SQUARE));
        String text = Outfit.CODEC.encodeStart(Json5Ops.INSTANCE, outfit).result().orElseThrow().toString(Json5Ops.OPTIONS);
        Json5Element parsed = Json5Parser.parse(new Json5Lexer(new StringReader(text), Json5Ops.OPTIONS));
        Outfit back = Outfit.CODEC.parse(Json5Ops.INSTANCE, parsed).result().orElseThrow();
        assertEquals(outfit.gem(), back.gem());
        // Configs are compared by their toString text rather than by equals.
        assertEquals(outfit.config().toString(), back.config().toString());

        Json5Element list = Json5Ops.INSTANCE.createList(Stream.of(Json5Ops.INSTANCE.createNumeric(1), Json5Ops.INSTANCE.createString("two")));
        // createList must keep the stream's order, because getStream has to give back 1 and then
        // two.
        assertEquals(List.of(Json5Primitive.fromNumber(1), Json5Primitive.fromString("two")), Json5Ops.INSTANCE.getStream(list).result().orElseThrow().toList());
    }

    @Test
    void valueOfTheWrongKindGivesAnErrorResult() {
        Json5Element text = Json5Primitive.fromString("seven");
        DataResult<ExampleConfig> config = ExampleConfig.CODEC.parse(Json5Ops.INSTANCE, text);
        // The error text must name the rejected input itself, here seven.
        assertTrue(config.error().orElseThrow().contains("seven"));
        assertTrue(Codec.INT.parse(Json5Ops.INSTANCE, text).error().isPresent());
        assertTrue(Codec.BOOL.parse(Json5Ops.INSTANCE, text).error().isPresent());
        assertTrue(Codec.STRING.parse(Json5Ops.INSTANCE, Json5Ops.INSTANCE.createBoolean(true)).error().isPresent());
        assertTrue(Json5Ops.INSTANCE.getStream(text).error().isPresent());
    }
}
