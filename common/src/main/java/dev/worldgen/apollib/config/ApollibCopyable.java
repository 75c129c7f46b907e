/*
 * Contract for objects that can produce a copy of themselves, typed as T.
 */
package dev.worldgen.apollib.config;

public interface ApollibCopyable<T> {
    T copy();
}
