package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.neoforged.neoforge.attachment.AttachmentType;

/** Stand-in for NeoForge's NeoForgeRegistries. */
public final class NeoForgeRegistries {
    /** Each key stands for its registry here. */
    public static final class Keys {
        public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES = new Registry<>();
    }
}
