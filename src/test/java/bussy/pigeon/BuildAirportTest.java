/*
 * Drives the Build Airport screen through taps and touches in game units, then checks the money in
 * the Money2 preferences and the runways saved under numbered keys in Data. The ">" button steps
 * the screen through its modes: building runways, building helipads, upgrading and selling. Buy,
 * Upgrade and Sell only pay when the placement, the limit of five and the balance allow. Two tests
 * call BuildAirportWorld directly for the build-area, overlap and landing-point geometry.
 */
package bussy.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import bussy.pigeon.objects.Runway;
import bussy.pigeon.screens.BuildAirportScreen;
import bussy.pigeon.screens.IntroScreen;
import bussy.pigeon.worlds.BuildAirportWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

public class BuildAirportTest extends GameTestSupport {

    private Preferences data() {
        return Gdx.app.getPreferences("Data");
    }

    /** Opens Build Airport, steps through the modes to Sell and sells the first runway. */
    private void sellTheSelectedRunway() {
        startGameAfterFirstLaunch();
        tap("Build Airport");
        // Three taps on ">" reach the sell mode from Build Runway, as in the test below.
        tap(">");
        tap(">");
        tap(">");
        tap("Sell");
    }

    /**
     * Turns game units into the pixels that touch expects; on the 1280x720 screen only y flips, so
     * (400, 300) becomes pixel (400, 420).
     */
    private void touchGame(float x, float y) {
        touch(screenX(x), screenY(y));
    }

    @Test
    public void buildUpgradeAndSellAreSavedAndPaid() {
        // Starting from 1000, a runway costs 200 (1000 to 800 to 600), a helipad 150 (to 450) and
        // the first upgrade 200 (to 250), while selling the helipad returns 120 (to 370).
        Gdx.app.getPreferences("Money2").putLong("TotalMoney", 1000).flush();
        startGameAfterFirstLaunch();
        tap("Build Airport");

        tap("Buy");
        assertEquals(800, money());
        assertEquals(640f, data().getFloat("RunwayX1", -1), 0f);
        assertEquals(1, data().getInteger("RunwaySort1", 0));
        // A second Buy at the same spot would overlap runway 1, so it is refused and the balance
        // stays at 800.
        tap("Buy");
        assertEquals("an overlapping runway is not bought", 800, money());

        touchGame(400, 300);
        // One Rotate turns the new runway to direction -18, which is saved as RunwayDirection2.
        tap("Rotate");
        tap("Buy");
        assertEquals(600, money());
        assertEquals(348f, data().getFloat("RunwayX2", -1), 0f);
        assertEquals(-18, data().getInteger("RunwayDirection2", 0));

        tap(">");
        assertNotNull(findLabel("Build Helipad"));
        touchGame(900, 300);
        tap("Buy");
        assertEquals(450, money());
        // A helipad is saved with sort -11, while the runways here have sorts from 1 up.
        assertEquals(-11, data().getInteger("RunwaySort3", 0));

        tap(">");
        // OK closes a dialog shown on entering the upgrade mode; touching (692, 444) then selects
        // runway 1 and shows its upgrade price.
        tap("OK");
        touchGame(692, 444);
        assertNotNull(findLabel("-200 $"));
        tap("Upgrade");
        assertEquals(250, money());
        assertEquals(2, data().getInteger("RunwaySort1", 0));
        touchGame(692, 444);
        tap("Upgrade");
        // The next upgrade costs 3000, more than the 250 left, so the sort stays at 2.
        assertEquals("3000 is not affordable", 2, data().getInteger("RunwaySort1", 0));

        tap(">");
        touchGame(900, 300);
        assertNotNull(findLabel("120 $"));
        tap("Sell");
        assertEquals(370, money());
        assertFalse(data().contains("RunwayX3"));

        tap("Back");
        assertTrue(gameMain.getScreen() instanceof IntroScreen);
    }

    @Test
    public void fiveRunwaysAreTheMaximum() {
        // Five runways 200 apart along y 600 (x 300 to 1100) reach the limit before the screen
        // opens.
        for (int i = 1; i <= 5; i++) storeRunway(i, 100 + i * 200, 600, 1);
        startGameAfterFirstLaunch();
        tap("Build Airport");

        assertNotNull(findLabel("Max 5 Runways/Pads"));
        assertEquals(null, findButton("Buy"));
    }

    @Test
    public void theLastRunwayIsSoldOnlyIfAnotherCanBeBought() {
        // With 0 money, selling the only runway would return 140, short of the cheapest pad at
        // 150, so it stays. With 10, the sum 10 + 140 = 150 is enough and the sale goes through.
        storeRunway(1, 500, 300, 1);
        Gdx.app.getPreferences("Money2").putLong("TotalMoney", 0).flush();
        sellTheSelectedRunway();
        assertTrue("140 back would not buy the cheapest pad (150)", data().contains("RunwayX1"));

        Gdx.app.getPreferences("Money2").putLong("TotalMoney", 10).flush();
        sellTheSelectedRunway();
        assertFalse(data().contains("RunwayX1"));
        assertEquals(150, money());
        assertNotNull("all sold: back to building", findLabel("Build Runway"));
    }

    @Test
    public void aRunwayAtItsHighestSortShowsMaxUpgrade() {
        storeRunway(1, 500, 300, 4);
        Gdx.app.getPreferences("Money2").putLong("TotalMoney", 99999).flush();
        startGameAfterFirstLaunch();
        tap("Build Airport");
        tap(">");
        tap(">");

        assertNotNull(findLabel("Max Upgrade"));
        BuildAirportWorld world = field(gameMain.getScreen(), "buildAirportWorld");
        // Forcing BOUGHTUPGRADE past the buttons checks that update itself refuses: the sort stays
        // 4 and nothing is taken from the 99999.
        world.buildStatus = BuildAirportWorld.BuildStatus.BOUGHTUPGRADE;
        world.update(0);
        assertEquals(4, data().getInteger("RunwaySort1", 0));
        assertEquals(99999, world.getTotalMoney());
    }

    @Test
    public void buildAreaAndOverlapRules() {
        BuildAirportWorld world = new BuildAirportWorld(1280, 720);
        Runway runway = world.getNewRunway();

        world.setLastClick(new Vector2(640, 360));
        assertTrue(world.runwayInBuildArea(runway));
        world.setLastClick(new Vector2(100, 360));
        // At x 100 the runway's middle falls outside the build area, and at y 600 it is outside as
        // well.
        assertFalse("the middle must lie in the build area", world.runwayInBuildArea(runway));
        world.setLastClick(new Vector2(640, 600));
        assertFalse(world.runwayInBuildArea(runway));

        storeRunway(1, 500, 300, 1);
        world.buildRunwayArray();
        // Against runway 1 at (500, 300), a runway at (550, 350) overlaps, one at (604, 300) only
        // touches an edge, and one at (500, 468) lies clear.
        assertTrue(world.runwaysOverlap(new Runway(550, 350, 0, 1, 2)));
        assertFalse("touching edges do not overlap", world.runwaysOverlap(new Runway(604, 300, 0, 1, 2)));
        assertFalse(world.runwaysOverlap(new Runway(500, 468, 0, 1, 2)));
    }

    @Test
    public void movingOrTurningARunwayMovesItsLandingPoints() {
        BuildAirportWorld world = new BuildAirportWorld(1280, 720);
        world.setLastClick(new Vector2(400, 300));
        world.increaseRunwayDirection(-18);
        Runway runway = world.getNewRunway();
        // The approach point sits 10.5 from the threshold middle, and the intermediate point sits
        // 27 + 168 = 195 from the end threshold of the turned runway.
        assertEquals(10.5f, runway.getApproachPoint().dst(runway.getThresholdMid()), 0.01f);
        assertEquals(27f + 168f, runway.getIntermediatePoint().dst(runway.getThresholdEndOfRunway()), 0.01f);

        // Switching to BUILDPAD and running update makes the next candidate a pad, whose threshold
        // middle and approach point both sit at the click.
        world.buildStatus = BuildAirportWorld.BuildStatus.BUILDPAD;
        world.update(0);
        world.setLastClick(new Vector2(500, 300));
        Runway pad = world.getNewRunway();
        assertEquals(new Vector2(500, 300), pad.getThresholdMid());
        assertEquals(new Vector2(500, 300), pad.getApproachPoint());
    }

    @Test
    public void aRunwayOutsideTheBuildAreaIsNotBought() {
        // Buy at (100, 100), outside the build area, keeps the starting 400 and saves nothing, and
        // the screen stays open.
        startGameAfterFirstLaunch();
        tap("Build Airport");
        touchGame(100, 100);
        tap("Buy");
        assertEquals(400, money());
        assertFalse(data().contains("RunwayX1"));
        assertTrue(gameMain.getScreen() instanceof BuildAirportScreen);
    }
}
