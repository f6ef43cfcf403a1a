/*
 * Starts AndroidLauncher under Robolectric. It checks that the launcher hands libGDX a GameMain
 * wired to AndroidNativeCode, and that rating asks Android to open the store page of this package.
 */
package bussy.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The libGDX Android backend package is instrumented so that the shadow below can replace
 * AndroidGraphics.checkGL20, which lets onCreate get past its OpenGL ES 2.0 check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    /** Test stand-in for the phone's GPU: Robolectric has no EGL to ask for OpenGL ES 2.0. */
    @Implements(AndroidGraphics.class)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    private AndroidLauncher launcher;

    @Before
    public void startLauncher() {
        // create() runs onCreate, which is where the launcher starts the game; each test gets a
        // fresh activity.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).create().get();
    }

    @Test
    public void onCreateStartsTheGameWithTheAndroidNativeCode() {
        assertSame(launcher, Gdx.app);
        assertTrue(launcher.getApplicationListener() instanceof GameMain);
        assertTrue(((GameMain) launcher.getApplicationListener()).interfaceNativeCode instanceof AndroidNativeCode);
        assertEquals("bussy.pigeon", launcher.getPackageName());
    }

    @Test
    public void rateNowOpensTheStorePageOfThisApp() {
        ((GameMain) launcher.getApplicationListener()).interfaceNativeCode.rateNow();

        // Robolectric records the intent given to startActivity rather than launching anything;
        // its data string joins the market scheme with the application id.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=bussy.pigeon", intent.getDataString());
    }
}
