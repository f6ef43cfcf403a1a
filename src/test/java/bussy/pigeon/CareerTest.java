/*
 * Opens the Career screen and checks what its level preview shows and allows. This depends on the
 * stored level, the runways saved in Data and the money in Money2. KarriereWorld is also built
 * directly to check which runway sorts meet a level's needs.
 */
package bussy.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bussy.pigeon.screens.GameScreen;
import bussy.pigeon.screens.IntroScreen;
import bussy.pigeon.screens.KarriereScreen;
import bussy.pigeon.worlds.GameWorld;
import bussy.pigeon.worlds.KarriereWorld;

import com.badlogic.gdx.Gdx;

import org.junit.Test;

public class CareerTest extends GameTestSupport {

    @Test
    public void playPaysTheLevelPriceAndStartsTheStoredLevel() {
        // A sort -11 helipad meets level 1, whose preview asks for 2 landings at a price of 5;
        // Play charges it, taking 400 to 395.
        storeRunway(1, 500, 300, -11);
        startGameAfterFirstLaunch();
        tap("Career");

        assertNotNull(findWindow("Level 1"));
        assertNotNull(findLabel("Let´s get started!"));
        assertNotNull(findLabel("Landings: 2"));
        assertNotNull(findLabel("5 $"));
        tap("Play");
        assertTrue(gameMain.getScreen() instanceof GameScreen);
        assertEquals(2, ((GameWorld) field(gameMain.getScreen(), "world")).getLandingsToGo());
        assertEquals(395, money());
    }

    @Test
    public void playWithoutEnoughMoneyStaysOnThePreview() {
        storeRunway(1, 500, 300, -11);
        // 3 is below the price of 5, so Play leaves both the preview and the balance as they were.
        Gdx.app.getPreferences("Money2").putLong("TotalMoney", 3).flush();
        startGameAfterFirstLaunch();
        tap("Career");
        tap("Play");
        assertTrue(gameMain.getScreen() instanceof KarriereScreen);
        assertEquals(3, money());

        tap("<");
        assertTrue(gameMain.getScreen() instanceof IntroScreen);
    }

    @Test
    public void messagesForAMissingRunwayLockedAircraftAndTheEnd() {
        startGameAfterFirstLaunch();
        tap("Career");
        // With no runway saved, the preview lists what is missing in place of a Play button.
        assertNotNull(findLabel("Your airport is not ready for this level!"));
        assertNotNull(findLabel("- Dirt Helipad or better"));
        assertNull(findButton("Play"));
        tap("<");
        assertTrue(gameMain.getScreen() instanceof IntroScreen);

        // Level 6 with a helipad and a sort 2 runway still needs an aircraft that is locked.
        storeLevel(6);
        storeRunway(1, 300, 300, -11);
        storeRunway(2, 700, 300, 2);
        tap("Career");
        assertNotNull(findLabel("You have to unlock"));
        assertNotNull(findLabel("- Single-Engine"));
        assertNull(findButton("Play"));

        storeLevel(31);
        // Level 31 is past the last level; the screen is set directly and rendered once so that
        // its stage is built.
        gameMain.setScreen(new KarriereScreen(gameMain, gameMain.assets, false));
        render();
        assertNotNull(findLabel("Congrats, this was the last level"));
        assertNull(findButton("Play"));
    }

    @Test
    public void biggerRunwaysServeSmallerNeedsButNeverTheOtherKind() {
        storeLevel(7); // heli basic, bush plane (sort 1) and single engine (sort 2) landings
        storeRunway(1, 300, 300, -10);
        storeRunway(2, 700, 300, 3);
        // Each check builds a new KarriereWorld after storing, so it sees the level and runways
        // saved just before.
        assertTrue(new KarriereWorld(1280, 720).isAirportReadyForLevel());

        storeRunway(2, 700, 300, 1);
        assertFalse("a sort 1 runway does not serve the single engine", new KarriereWorld(1280, 720).isAirportReadyForLevel());

        storeLevel(1); // heli basic only
        // Clearing Data drops both runways stored above, leaving only the sort 4 runway stored
        // next.
        Gdx.app.getPreferences("Data").clear();
        storeRunway(1, 700, 300, 4);
        assertFalse("runways do not serve helicopters", new KarriereWorld(1280, 720).isAirportReadyForLevel());
        storeRunway(2, 300, 300, -9);
        assertTrue(new KarriereWorld(1280, 720).isAirportReadyForLevel());
    }
}
