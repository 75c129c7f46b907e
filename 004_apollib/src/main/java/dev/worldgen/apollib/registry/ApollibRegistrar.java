package dev.worldgen.apollib.registry;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public interface ApollibRegistrar {

    String modId();

    <T> Supplier<T> registerSupplier(class_2378<? super T> registry, String name, Supplier<T> value);

    <T> T register(class_2378<? super T> registry, String name, T value);

    <T> void registerRegistry(class_5321<class_2378<T>> key, Codec<T> codec);

    /**
     * Every id uses modId() as its namespace and name as its path.
     */
    default class_2960 createId(String name) {
        return class_2960.method_60655(this.modId(), name);
    }

    void registerAll();
}
