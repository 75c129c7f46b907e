// Stand-in for DataFixerUpper, the game's serialization library: a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Unlike DataFixerUpper's DataResult, an error here never carries a partial result.
 */
public final class DataResult<R> {
    private final R value;
    private final Supplier<String> message;

    private DataResult(R value, Supplier<String> message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public Optional<R> result() {
        return Optional.ofNullable(this.value);
    }

    /**
     * Gives the message text itself, whereas DataFixerUpper's error() gives an error object whose
     * message() holds the text.
     */
    public Optional<String> error() {
        return this.message == null ? Optional.empty() : Optional.of(this.message.get());
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return this.message == null ? success(function.apply(this.value)) : error(this.message);
    }

    public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> function) {
        return this.message == null ? function.apply(this.value) : error(this.message);
    }
}
