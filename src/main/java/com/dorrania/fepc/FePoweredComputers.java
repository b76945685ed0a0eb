package com.dorrania.fepc;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(FePoweredComputers.MOD_ID)
public final class FePoweredComputers {

    /**
     * Also the namespace of the ENERGY attachment, so changing it orphans FE already saved on
     * existing blocks.
     */
    public static final String MOD_ID = "ccferequired";
    public static final Logger LOGGER = LogUtils.getLogger();

    public FePoweredComputers(IEventBus modBus, ModContainer container) {
        // Wire our energy AttachmentType into the mod-bus registry.
        Registration.ATTACHMENTS.register(modBus);

        // Hook the capability registration; the handler skips block entities that aren't registered.
        modBus.addListener(Registration::onRegisterCapabilities);

        // COMMON config: the same values apply on both sides, while only the server does the
        // draining.
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
