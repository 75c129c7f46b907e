/*
 * Holds a config value of type T and syncs it with a JSON5 file through the codec and Json5Ops.
 * The constructor sets the default, load reads the file over it and then re-saves, and save
 * encodes the current state to the path.
 */
package dev.worldgen.apollib.config;

import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import de.marhali.json5.Json5Element;
import de.marhali.json5.exception.Json5Exception;
import de.marhali.json5.stream.Json5Lexer;
import de.marhali.json5.stream.Json5Parser;

import dev.worldgen.apollib.codec.Json5Ops;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApollibConfigHolder<T extends ApollibCopyable<T>> {
    public static final Logger LOGGER = LoggerFactory.getLogger("apollib");
    /**
     * The loader's config folder from FMLPaths; load and save use only the path given to the
     * constructor.
     */
    public static final Path CONFIG_DIRECTORY = FMLPaths.CONFIGDIR.get();

    private final Identifier id;
    private final Path path;
    private final Codec<T> codec;
    private T state;

    public ApollibConfigHolder(Identifier id, Path path, Codec<T> codec, T defaultState) {
        this.id = id;
        this.path = path;
        this.codec = codec;
        this.state = defaultState;
    }

    public Codec<T> getCodec() {
        return this.codec;
    }

    public T getState() {
        return this.state;
    }

    public void setState(T state) {
        this.state = state;
    }

    public void load() {
        // A missing file is first created from the current state, so the reader below has
        // something to open.
        if (!Files.isRegularFile(this.path)) save();

        try(BufferedReader reader = Files.newBufferedReader(this.path)) {
            Json5Element json = Json5Parser.parse(new Json5Lexer(reader, Json5Ops.OPTIONS));
            DataResult<T> parsed = this.codec.parse(Json5Ops.INSTANCE, json);
            Optional<T> result = parsed.result();
            // An empty result means the codec rejected the data; throwing JsonParseException
            // routes this to the logging catch and keeps the old state.
            if(result.isEmpty()) {
                throw new JsonParseException("Invalid codec");
            }
            this.state = result.get();
            // Re-saving after a successful parse normalizes the file to the codec's encoded form.
            save();
        } catch (JsonParseException | Json5Exception e) {
            // Syntax errors and rejected values fall back to the state held before load, and the
            // file is left untouched.
            LOGGER.error("Couldn't load {} config file, loading default config.", id);
        } catch (Exception e) {
            // Any other failure, such as being unable to read the file, is logged and rethrown as
            // RuntimeException.
            LOGGER.error(e.getLocalizedMessage());
            throw new RuntimeException(e);
        }
    }

    public void save() {
        Optional<Json5Element> element = this.codec.encodeStart(Json5Ops.INSTANCE, this.state).result();
        // If encoding yields no result, nothing is written and the method just returns.
        if(element.isEmpty()) {
            LOGGER.error("Couldn't save {} config file, any changes made will not be saved.", id);
            return;
        }
        try {
            // Parent folders are created first; the absolute path ensures there is a parent even
            // for a bare file name.
            Files.createDirectories(this.path.toAbsolutePath().getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(this.path)) {
                writer.write(element.get().toString(Json5Ops.OPTIONS));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
