/*
 * Keeps one config value of type T in memory and mirrors it to a JSON5 file through the codec and
 * Json5Ops. The state starts as the default, load replaces it from the file, and save writes the
 * current state out.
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

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApollibConfigHolder<T extends ApollibCopyable<T>> {
    public static final Logger LOGGER = LoggerFactory.getLogger("apollib");
    public static final Path CONFIG_DIRECTORY = FabricLoader.getInstance().getConfigDir();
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
        return codec;
    }

    public T getState() {
        return state;
    }

    public void setState(T state) {
        this.state = state;
    }

    public void load() {
        // When no regular file exists, writes the current state, which is the default before any
        // load, so the read below has a file to open.
        if(!Files.isRegularFile(path)) save();

        try (BufferedReader reader = Files.newBufferedReader(path)) {
            Json5Element json = Json5Parser.parse(new Json5Lexer(reader, Json5Ops.OPTIONS));
            DataResult<T> parsed = codec.parse(Json5Ops.INSTANCE, json);
            Optional<T> result = parsed.result();
            if(result.isPresent()){
                this.state = result.get();
            } else {
                // Codec failures become JsonParseException so that they share the catch below with
                // syntax errors.
                throw new JsonParseException("Invalid codec");
            }
            // Saving after a good load rewrites the file in exactly the form the codec encodes.
            save();
        } catch (JsonParseException | Json5Exception e) {
            // Only logs: the state keeps its prior value and the bad file stays on disk.
            LOGGER.error("Couldn't load {} config file, loading default config.", id);
        } catch (Exception e) {
            // Other errors, such as I/O ones, are logged and rethrown unchecked.
            LOGGER.error(e.getLocalizedMessage());
            throw new RuntimeException(e);
        }
    }

    public void save() {
        Optional<Json5Element> element = codec.encodeStart(Json5Ops.INSTANCE, state).result();
        // An encoding failure only logs, and the file on disk stays as it was.
        if (element.isEmpty()) {
            LOGGER.error("Couldn't save {} config file, any changes made will not be saved.", id);
            return;
        }
        try {
            // toAbsolutePath keeps getParent from returning null for a bare file name such as
            // config.json5.
            Files.createDirectories(path.toAbsolutePath().getParent());
            try (BufferedWriter writer = Files.newBufferedWriter(path)) {
                writer.write(element.get().toString(Json5Ops.OPTIONS));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
