/*
 * Exercises the config holder made by Apollib.createConfigHolder. load reads the JSON5 file
 * through the codec, sets the state and rewrites the file in the holder's own layout. When the
 * file is missing it writes the default instead. When the file is malformed or rejected by the
 * codec, it keeps the default, leaves the file alone and logs a warning to System.err. save writes
 * the current state and leaves the old file in place if encoding fails. Written files are checked
 * as exact text: two-space indent, unquoted keys, double-quoted strings and a trailing comma after
 * the last field.
 */
package dev.worldgen.apollib.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import dev.worldgen.apollib.Apollib;
import dev.worldgen.examplemod.ExampleConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ApollibConfigHolderTest {
    /**
     * The log message checked below names the holder by this id, as testmod:config.
     */
    private static final Identifier ID = Identifier.parse("testmod:config");

    @Test
    void missingFileGetsTheDefaultWrittenInTheConfigFolder() throws IOException {
        // This overload takes a function of the config folder, so the test uses the real config
        // folder under the working directory rather than a temp dir. The file is deleted first so
        // that a file left by an earlier run cannot skip the missing-file path.
        Path path = Path.of("config", "missing.json5").toAbsolutePath();
        Files.deleteIfExists(path);
        ApollibConfigHolder<ExampleConfig> holder = Apollib.createConfigHolder(ID, dir -> dir.resolve("missing.json5"), ExampleConfig.CODEC, ExampleConfig.DEFAULT);
        holder.load();
        assertEquals(ExampleConfig.DEFAULT.toString(), holder.getState().toString());
        // The default is written in the same layout that a hand-written file gets rewritten to.
        assertEquals("{\n  enabled: true,\n  radius: 3,\n  chance: 0.5,\n  shape: \"circle\",\n}", Files.readString(path));
    }

    @Test
    void handWrittenFileGivesItsValuesAndIsRewritten(@TempDir Path dir) throws IOException {
        Path path = dir.resolve("hand.json5");
        // The input uses JSON5 extras: line and block comments, single quotes and a trailing
        // comma. None of them survive in the rewritten file.
        Files.writeString(path, "// tuned by hand\n{enabled: false, radius: 7, /* rarer */ chance: 0.25, shape: 'square',}");
        ApollibConfigHolder<ExampleConfig> holder = Apollib.createConfigHolder(ID, path, ExampleConfig.CODEC, ExampleConfig.DEFAULT);
        holder.load();
        // The state's toString prints the fields as name=value pairs in declaration order.
        assertEquals("enabled=false, radius=7, chance=0.25, shape=square", holder.getState().toString());
        assertEquals("{\n  enabled: false,\n  radius: 7,\n  chance: 0.25,\n  shape: \"square\",\n}", Files.readString(path));
    }

    @Test
    void rejectedOrMalformedFileKeepsTheDefault(@TempDir Path dir) throws IOException {
        Path path = dir.resolve("broken.json5");
        PrintStream stderr = System.err;
        // There are two bad inputs: a string where a boolean is expected, which the codec rejects,
        // and text cut off inside an object, which the parser rejects. Both must take the same
        // fallback path.
        for (String text : List.of("{enabled: 'yes', radius: 7, chance: 0.25, shape: 'square'}", "{enabled: ")) {
            Files.writeString(path, text);
            ApollibConfigHolder<ExampleConfig> holder = Apollib.createConfigHolder(ID, path, ExampleConfig.CODEC, ExampleConfig.DEFAULT);
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            // System.err is swapped to capture the warning, then restored in finally so that a
            // failing load cannot leave the stream redirected for later tests.
            System.setErr(new PrintStream(log));
            try {
                holder.load();
            } finally {
                System.setErr(stderr);
            }
            // assertSame shows that the default instance itself is kept, not a decoded copy of it.
            assertSame(ExampleConfig.DEFAULT, holder.getState());
            // A bad file is left exactly as it was, not overwritten with the default.
            assertEquals(text, Files.readString(path));
            assertTrue(log.toString().contains("Couldn't load testmod:config config file, loading default config."));
        }
    }

    @Test
    void saveWritesTheState(@TempDir Path dir) throws IOException {
        Path path = dir.resolve("saved.json5");
        ApollibConfigHolder<ExampleConfig> holder = Apollib.createConfigHolder(ID, path, ExampleConfig.CODEC, ExampleConfig.DEFAULT);
        // No load happens first, so save writes whatever setState stored, whether or not a file
        // exists.
        holder.setState(new ExampleConfig(false, 5, 1.5f, ExampleConfig.Shape.SQUARE));
        holder.save();
        assertEquals("{\n  enabled: false,\n  radius: 5,\n  chance: 1.5,\n  shape: \"square\",\n}", Files.readString(path));
    }

    @Test
    void failedEncodeKeepsTheSavedFile(@TempDir Path dir) throws IOException {
        Path path = dir.resolve("kept.json5");
        Files.writeString(path, "{enabled: false, radius: 7, chance: 0.25, shape: 'square'}");
        // This codec can still parse, but its encode always fails, which shows that save leaves
        // the existing file unchanged when encoding fails.
        ApollibConfigHolder<ExampleConfig> holder = Apollib.createConfigHolder(ID, path, new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ExampleConfig value) {
                return DataResult.error(() -> "cannot encode");
            }

            public <T> DataResult<ExampleConfig> parse(DynamicOps<T> ops, T input) {
                return ExampleConfig.CODEC.parse(ops, input);
            }
        }, ExampleConfig.DEFAULT);
        holder.save();
        assertEquals("{enabled: false, radius: 7, chance: 0.25, shape: 'square'}", Files.readString(path));
    }
}
