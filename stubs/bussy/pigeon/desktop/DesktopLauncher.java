// Stand-in for the Android device: opens the game in a 1280x720 desktop window through libGDX's
// LWJGL3 backend. Its rateNow() stands in for the store page and only logs the address it would open.
package bussy.pigeon.desktop;

import bussy.pigeon.BuildConfig;
import bussy.pigeon.GameMain;
import bussy.pigeon.interfaces.InterfaceNativeCode;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Pigeon ATC");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new GameMain(new InterfaceNativeCode() {
            @Override
            public void rateNow() {
                Gdx.app.log("DesktopLauncher", "rateNow: would open market://details?id=" + BuildConfig.APPLICATION_ID);
            }
        }), config);
    }
}
