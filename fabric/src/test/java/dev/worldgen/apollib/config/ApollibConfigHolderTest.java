/*
 * Checks that config holders load JSON5 files from the game's config folder. A missing file is
 * created from the default, and hand-written JSON5 is decoded. A file that fails to parse or
 * decode leaves the default in place. These tests write into the real config folder under the
 * working directory, not a temporary one.
 */
package dev.worldgen.apollib.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.worldgen.apollib.Apollib;
import dev.worldgen.examplemod.ExampleConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class ApollibConfigHolderTest {
    private static final Identifier ID = Identifier.parse("testmod:config");
    /**
     * Shared by the last two tests, which overwrite it each time.
     */
    private static final Path PATH = ApollibConfigHolder.CONFIG_DIRECTORY.resolve("holder.json5");

    @Test
    void missingFileGetsTheDefaultWrittenInTheConfigFolder() throws IOException {
        assertEquals(Path.of("config").toAbsolutePath(), ApollibConfigHolder.CONFIG_DIRECTORY);
        Path path = ApollibConfigHolder.CONFIG_DIRECTORY.resolve("testmod").resolve("holder.json5");
        // Both the file and its folder are removed first, so load has to create the testmod folder
        // as well as write the file.
        Files.deleteIfExists(path);
        Files.deleteIfExists(path.getParent());
        ApollibConfigHolder<ExampleConfig> holder = Apollib.createConfigHolder(ID, path, ExampleConfig.CODEC, ExampleConfig.DEFAULT);
        holder.load();
        // The default is written as JSON5: unquoted keys, in codec field order, with a trailing
        // comma.
        assertEquals("{\n  enabled: true,\n  radius: 3,\n  chance: 0.5,\n  shape: \"circle\",\n}", Files.readString(path));
    }

    @Test
    void handWrittenFileGivesItsValues() throws IOException {
        // Line comments, block comments, single quotes and a trailing comma are all accepted.
        Files.writeString(PATH, "// tuned by hand\n{enabled: false, radius: 7, /* rarer */ chance: 0.25, shape: 'square',}");
        ApollibConfigHolder<ExampleConfig> holder = Apollib.createConfigHolder(ID, PATH, ExampleConfig.CODEC, ExampleConfig.DEFAULT);
        holder.load();
        assertEquals("enabled=false, radius=7, chance=0.25, shape=square", holder.getState().toString());
    }

    @Test
    void rejectedOrMalformedFileKeepsTheDefault() throws IOException {
        // The first text fails decoding because 'yes' is a string where a boolean is needed; the
        // second is cut off and fails parsing.
        for (String text : List.of("{enabled: 'yes', radius: 7, chance: 0.25, shape: 'square'}", "{enabled: ")) {
            Files.writeString(PATH, text);
            ApollibConfigHolder<ExampleConfig> holder = Apollib.createConfigHolder(ID, PATH, ExampleConfig.CODEC, ExampleConfig.DEFAULT);
            holder.load();
            assertSame(ExampleConfig.DEFAULT, holder.getState());
        }
    }
}
