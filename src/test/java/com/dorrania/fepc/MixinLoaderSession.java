package com.dorrania.fepc;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Loads the tests through the stand-in loader, so that the mod's mixins apply. */
public class MixinLoaderSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(loader.Main.boot());
    }
}
