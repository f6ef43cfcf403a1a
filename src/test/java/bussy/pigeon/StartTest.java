package bussy.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bussy.pigeon.screens.IntroScreen;
import bussy.pigeon.screens.KarriereScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

import org.junit.Test;
import org.mockito.Mockito;

public class StartTest extends GameTestSupport {

    @Test
    public void createLoadsEveryAssetAndShowsTheIntroWithBothFirstLaunchDialogs() {
        startGame();

        assertEquals(0, gameMain.assets.assetManager.getQueuedAssets());
        assertTrue(gameMain.assets.assetManager.isLoaded("unlockAircraft/special_grey_locked.png", Texture.class));
        assertNotNull(gameMain.assets.languageBundle.format("game"));
        assertTrue(gameMain.getScreen() instanceof IntroScreen);
        assertNotNull(findButton("<"));
        assertNotNull(findButton("Accept"));
    }

    @Test
    public void answeredFirstLaunchDialogsAreStoredAndNotShownAgain() {
        startGame();

        // The dialogs are modal: the menu behind them does not answer yet.
        tap("Career");
        assertTrue(gameMain.getScreen() instanceof IntroScreen);

        Mockito.clearInvocations(net);
        tap("Terms");
        tap("Privacy policy");
        Mockito.verify(net).openURI(gameMain.assets.languageBundle.format("linkAGB"));
        Mockito.verify(net).openURI(gameMain.assets.languageBundle.format("linkPrivacyPolicy"));

        tap("Accept");
        tap("<");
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
}
