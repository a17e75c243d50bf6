package obrivia.dreamcraftnetworkscustomcapes.main;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

import standin.MixinService;

// Installs the stand-in host's Mixin service before JUnit loads any test class.
public class MixinSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) { MixinService.install(); }
}
