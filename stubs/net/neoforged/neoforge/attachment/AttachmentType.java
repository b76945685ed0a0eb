package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

/** Stand-in for NeoForge's AttachmentType. */
public final class AttachmentType<T> {
    public final Supplier<T> defaultValue;
    public Codec<T> serializer;

    private AttachmentType(Supplier<T> defaultValue) {
        this.defaultValue = defaultValue;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(new AttachmentType<>(defaultValue)); }

    /** Builds an attachment type. */
    public record Builder<T>(AttachmentType<T> type) {
        public AttachmentType<T> build() { return type; }

        public Builder<T> serialize(Codec<T> codec) {
            type.serializer = codec;
            return this;
        }
    }
}
