/*
 * Checks the NeoForge side of Apollib, after TestLoader.start has run once for the whole class. It
 * tests that the apollib:config condition serializer is registered, and that a decoded condition
 * asks the supplier given to addResourceCondition each time it is tested. It also tests that the
 * mod-loaded and registry lookup helpers answer as expected.
 */
package dev.worldgen.apollib.platform.neoforge;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import dev.worldgen.apollib.Apollib;
import dev.worldgen.apollib.TestLoader;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ApollibNeoforgeTest {
    @BeforeAll
    static void start() {
        TestLoader.start();
    }

    /**
     * Builds the JSON of an apollib:config condition and decodes it with the serializer registered
     * under its type, as a data file's condition would be read. The key is spliced into the text
     * without escaping, so it must not contain a double quote.
     */
    private static ICondition decode(String key) {
        JsonObject json = JsonParser.parseString("{\"type\": \"apollib:config\", \"key\": \"" + key + "\"}").getAsJsonObject();
        return NeoForgeRegistries.CONDITION_SERIALIZERS.getValue(Identifier.parse(json.get("type").getAsString()))
                .codec().parse(JsonOps.INSTANCE, json).result().orElseThrow();
    }

    @Test
    void registersTheConfigConditionSerializer() {
        assertSame(ConfigResourceCondition.CODEC, NeoForgeRegistries.CONDITION_SERIALIZERS.getValue(Identifier.parse("apollib:config")));
    }

    @Test
    void decodedConditionTestsTheSuppliersCurrentAnswer() {
        AtomicBoolean enabled = new AtomicBoolean(true);
        Apollib.addResourceCondition(Identifier.parse("testmod:enabled"), enabled::get);
        ICondition condition = decode("testmod:enabled");
        assertTrue(condition.test(ICondition.IContext.EMPTY));
        // The condition holds the supplier, not its first answer, so changing the flag changes the
        // next test result.
        enabled.set(false);
        assertFalse(condition.test(ICondition.IContext.EMPTY));
        // A key that was never added still decodes, and the condition then tests false.
        assertFalse(decode("testmod:never_added").test(ICondition.IContext.EMPTY));
    }

    @Test
    void answersLoadedModsAndLooksUpRegistries() {
        assertTrue(Apollib.isModLoaded(Apollib.MOD_ID));
        assertFalse(Apollib.isModLoaded("othermod"));
        // This registry access holds only the condition serializer registry, so the minecraft:item
        // lookup below finds nothing and throws IllegalStateException.
        RegistryAccess registries = new RegistryAccess.ImmutableRegistryAccess(List.of(NeoForgeRegistries.CONDITION_SERIALIZERS));
        assertSame(NeoForgeRegistries.CONDITION_SERIALIZERS, Apollib.registry(registries, NeoForgeRegistries.CONDITION_SERIALIZERS.key()));
        assertThrows(IllegalStateException.class, () -> Apollib.registry(registries, ResourceKey.createRegistryKey(Identifier.parse("minecraft:item"))));
    }
}
