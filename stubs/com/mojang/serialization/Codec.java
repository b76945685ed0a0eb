package com.mojang.serialization;

/** Stand-in for Mojang's Codec; this world is never saved. */
public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {};
}
