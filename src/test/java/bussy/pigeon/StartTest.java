/*
 * Starts the game and checks the first-launch path: every asset loaded, and the intro screen
 * showing its two first-launch dialogs. Links open through the mocked net service, and the answers
 * are stored in the "Settings" preferences so that a restart skips them. The last test disposes
 * screens one by one and counts managed textures and meshes before and after each dispose.
 */
package bussy.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bussy.pigeon.screens.BuildAirportScreen;
import bussy.pigeon.screens.GameOverScreen;
import bussy.pigeon.screens.IntroScreen;
import bussy.pigeon.screens.KarriereScreen;
import bussy.pigeon.worlds.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.mockito.Mockito;

public class StartTest extends GameTestSupport {

    @Test
    public void createLoadsEveryAssetAndShowsTheIntroWithBothFirstLaunchDialogs() {
        startGame();

        // An empty queue means loading finished before the intro was shown.
        assertEquals(0, gameMain.assets.assetManager.getQueuedAssets());
        assertTrue(gameMain.assets.assetManager.isLoaded("unlockAircraft/special_grey_locked.png", Texture.class));
        assertNotNull(gameMain.assets.languageBundle.format("game"));
        assertTrue(gameMain.getScreen() instanceof IntroScreen);
        // One button from each of the two first-launch dialogs.
        assertNotNull(findButton("<"));
        assertNotNull(findButton("Accept"));
    }

    @Test
    public void answeredFirstLaunchDialogsAreStoredAndNotShownAgain() {
        startGame();

        // The dialogs are modal: the menu behind them does not answer yet.
        tap("Career");
        assertTrue(gameMain.getScreen() instanceof IntroScreen);

        // Clearing earlier calls on the mock makes each verify count only the opens caused by
        // these two taps.
        Mockito.clearInvocations(net);
        tap("Terms");
        tap("Privacy policy");
        Mockito.verify(net).openURI(gameMain.assets.languageBundle.format("linkAGB"));
        Mockito.verify(net).openURI(gameMain.assets.languageBundle.format("linkPrivacyPolicy"));

        tap("Accept");
        tap("<");
        // The default of 1 makes a missing key fail, so 0 must actually have been written.
        assertEquals(0, Gdx.app.getPreferences("Settings").getInteger("acceptConditionsShow", 1));
        assertEquals(0, Gdx.app.getPreferences("Settings").getInteger("helpDialogShow", 1));
        assertNull(findButton("Accept"));

        restartApplication();
        startGame();
        assertNull(findButton("Accept"));
        assertNull(findButton("<"));
        tap("Career");
        assertTrue(gameMain.getScreen() instanceof KarriereScreen);
    }

    @SuppressWarnings("unchecked")
    private static int managedMeshes() throws ReflectiveOperationException {
        // Mesh keeps its managed meshes in a private static map keyed by application, read here by
        // reflection; an absent entry counts as zero.
        Field meshes = Mesh.class.getDeclaredField("meshes");
        meshes.setAccessible(true);
        Array<?> ofThisApplication = ((Map<?, Array<?>>) meshes.get(null)).get(Gdx.app);
        return ofThisApplication == null ? 0 : ofThisApplication.size;
    }

    /** GameMain.dispose, on closing, disposes the screen that is shown. */
    @Test
    public void closingTheGameReleasesTheSkinsAndBatchesOfTheScreen() throws Exception {
        startGameAfterFirstLaunch();
        Screen[] screens = {gameMain.getScreen(), new BuildAirportScreen(gameMain, gameMain.assets),
                new GameOverScreen(gameMain, new GameWorld(1280, 720, 0, gameMain.assets), 0, gameMain.assets)};
        // The number of skins each screen owns. Each dispose should drop two textures per skin and
        // two meshes for the batches; for example, the intro screen with 2 skins drops 4 textures.
        int[] skins = {2, 1, 2};
        for (int i = 0; i < screens.length; i++) {
            int textures = Texture.getNumManagedTextures();
            int meshes = managedMeshes();
            screens[i].dispose();
            assertEquals("atlas and font of each skin", textures - 2 * skins[i], Texture.getNumManagedTextures());
            assertEquals("the stages' and the renderer's batches", meshes - 2, managedMeshes());
        }
    }
}
