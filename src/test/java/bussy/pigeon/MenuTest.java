/*
 * Walks the menus as a user would. Each main menu button opens its screen, and the in-game menu
 * pauses the world and opens every dialog. The rating buttons reach the native code, and its calls
 * and link openings are verified on the mocks of the support class.
 */
package bussy.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import bussy.pigeon.screens.BuildAirportScreen;
import bussy.pigeon.screens.GameScreen;
import bussy.pigeon.screens.IntroScreen;
import bussy.pigeon.screens.KarriereScreen;
import bussy.pigeon.screens.UpgradeAircraftScreen;
import bussy.pigeon.worlds.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import org.junit.Test;

public class MenuTest extends GameTestSupport {

    @Test
    public void mainMenuButtonsOpenTheirScreens() {
        String[] buttons = {"Career", "Endless Game", "Build Airport", "Unlock Aircraft"};
        Class<?>[] screens = {KarriereScreen.class, GameScreen.class, BuildAirportScreen.class, UpgradeAircraftScreen.class};
        // Each pass starts a new GameMain, so every button is tapped from a fresh main menu while
        // the stored preferences carry over.
        for (int i = 0; i < buttons.length; i++) {
            startGameAfterFirstLaunch();
            tap(buttons[i]);
            assertEquals(buttons[i], screens[i], gameMain.getScreen().getClass());
        }
    }

    @Test
    public void menuInAGamePausesAndOpensEveryDialog() {
        storeRunway(1, 500, 300, 1);
        startGameAfterFirstLaunch();
        tap("Endless Game");
        GameWorld world = field(gameMain.getScreen(), "world");

        // Opening the menu through the text-less button pauses the world, and Continue sets it
        // running again.
        tap(menuButton());
        assertNotNull(findWindow("Menu"));
        assertTrue(world.isPaused());
        tap("Continue");
        assertTrue(world.isRunning());

        tap(menuButton());
        tap("Help");
        assertNotNull(findWindow("Help"));
        tap(menuButton());
        tap("Privacy policy");
        assertNotNull(findWindow("Data protection"));
        // The online buttons open their pages through Gdx.net, which is mocked, so verify checks
        // the address that was passed.
        tap("Privacy policy online");
        verify(net).openURI("https://example.com/privacy");
        tap(menuButton());
        tap("Terms");
        assertNotNull(findWindow("Terms"));
        tap("Terms online");
        verify(net).openURI("https://example.com/terms");
        tap(menuButton());
        tap("Imprint");
        assertNotNull(findWindow("Imprint"));
        tap(menuButton());
        tap("Credits");
        assertNotNull(findWindow("Credits"));
        tap("Apache 2.0: https://github.com/libgdx/libgdx/blob/master/LICENSE");
        verify(net).openURI("https://github.com/libgdx/libgdx/blob/master/LICENSE");

        tap(menuButton());
        tap("Back to Start");
        assertTrue(gameMain.getScreen() instanceof IntroScreen);
    }

    @Test
    public void rateNowCallsTheNativeRating() {
        startGameAfterFirstLaunch();
        // Outside a game, the main menu's button also leads to Rate app.
        tap(menuButton());
        tap("Rate app");
        tap("Rate now");
        verify(nativeCode).rateNow();
    }

    @Test
    public void careerLevelTwentyOffersRatingAfterAWin() {
        storeLevel(20);
        Gdx.app.getPreferences("Money2").putString("AircraftUnlocked", "111111111111").flush();
        storeRunway(1, 300, 300, 4);
        storeRunway(2, 800, 300, -9);
        startGameAfterFirstLaunch();

        // With false as the last argument no rating window appears; with true the screen offers
        // Rate now, which calls the native rating.
        gameMain.setScreen(new KarriereScreen(gameMain, gameMain.assets, false));
        render();
        assertNull(findWindow("Please Rate our App"));

        gameMain.setScreen(new KarriereScreen(gameMain, gameMain.assets, true));
        render();
        tap("Rate now");
        verify(nativeCode).rateNow();
    }
}
