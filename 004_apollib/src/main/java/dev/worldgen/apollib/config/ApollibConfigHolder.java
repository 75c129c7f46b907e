package dev.worldgen.apollib.config;

import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import de.marhali.json5.Json5Element;
import de.marhali.json5.stream.Json5Lexer;
import de.marhali.json5.stream.Json5Parser;

import dev.worldgen.apollib.codec.Json5Ops;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds one config value of type T, read from and written to path through codec; state starts as
 * the given default.
 */
public class ApollibConfigHolder<T extends ApollibCopyable<T>> {
    public static final Logger LOGGER = LoggerFactory.getLogger("apollib");
    public static final Path CONFIG_DIRECTORY = FabricLoader.getInstance().getConfigDir();

    private final class_2960 id;
    private final Path path;
    private final Codec<T> codec;
    private T state;

    public ApollibConfigHolder(class_2960 id, Path path, Codec<T> codec, T defaultState) {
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
        // A missing file is first written from the current state, so the read below always finds a
        // file.
        if (!Files.isRegularFile(this.path)) {
            this.save();
        }
        try (BufferedReader reader = Files.newBufferedReader(this.path)) {
            Json5Element json = Json5Parser.parse(new Json5Lexer(reader, Json5Ops.OPTIONS));
            DataResult<T> parsed = this.codec.parse(Json5Ops.INSTANCE, json);
            Optional<T> result = parsed.result();
            if (result.isPresent()) {
                this.state = result.get();
                // Rewrites the file from the parsed value, so it holds exactly what the codec
                // encodes.
                this.save();
            } else {
                // A codec failure goes to the handler below, leaving state and the file as they
                // were.
                throw new JsonParseException("Invalid codec");
            }
        } catch (JsonParseException e) {
            // Only this case is recovered from; state keeps its previous value, which is the
            // default on a first load.
            LOGGER.error("Couldn't load {} config file, loading default config.", this.id);
        } catch (Exception e) {
            // Any other failure, such as I/O, is logged and rethrown unchecked.
            LOGGER.error(e.getLocalizedMessage());
            throw new RuntimeException(e);
        }
    }

    public void save() {
        try {
            try (BufferedWriter writer = Files.newBufferedWriter(this.path)) {
                Optional<Json5Element> element = this.codec.encodeStart(Json5Ops.INSTANCE, this.state).result();
                if (element.isEmpty()) {
                    LOGGER.error("Couldn't save {} config file, any changes made will not be saved.", this.id);
                    return;
                }
                writer.write(element.get().toString(Json5Ops.OPTIONS));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
