/*
 * Checks the rules of a running game on a GameWorld holding a sort -11 helipad at (600, 300) and a
 * sort 1 runway at (300, 300). It covers when a drawn path ends in a landing, when aircraft are
 * flagged close or crash, and how pause and speed act. It also covers how landings raise the
 * career level, and how InputGame picks an aircraft and records its path.
 */
package bussy.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import bussy.pigeon.input.InputGame;
import bussy.pigeon.objects.AircraftPool;
import bussy.pigeon.objects.AircraftSpawner;
import bussy.pigeon.objects.Runway;
import bussy.pigeon.objects.aircraft.Aircraft;
import bussy.pigeon.worlds.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import org.junit.Before;
import org.junit.Test;

public class GameRulesTest extends GameTestSupport {
    private final AircraftPool pool = new AircraftPool();
    private GameWorld world;

    @Before
    public void worldWithAHelipadAndARunway() {
        storeRunway(1, 600, 300, -11);
        storeRunway(2, 300, 300, 1);
        startGameAfterFirstLaunch();
        // The world reads the runways saved above, so helipad() is index 0 and runway() is index
        // 1.
        world = new GameWorld(1280, 720, 1, gameMain.assets);
    }

    /** Type 1 is the simple helicopter, 4 the bush plane; x and y are the aircraft's middle. */
    private Aircraft aircraft(int type, float x, float y) {
        Aircraft aircraft = pool.getAircraftFromPool(type);
        aircraft.initialize(0, 0, 1280, 720);
        // The second call uses the size read after the first call to put the aircraft's middle at
        // (x, y).
        aircraft.initialize(x - aircraft.getAircraftWidth() / 2, y - aircraft.getAircraftHeight() / 2, 1280, 720);
        return aircraft;
    }

    private Runway helipad() {
        return world.getRunwayArray().get(0);
    }

    private Runway runway() {
        return world.getRunwayArray().get(1);
    }

    @Test
    public void aPathEndingAtAFittingRunwayLands() {
        Aircraft heli = aircraft(1, 200, 600);
        heli.setLastWaypoint(new Vector2(400, 500));
        // (640, 340) lies near the helipad at (600, 300), so the path is closed at the helipad's
        // middle and runway index 0 is planned.
        assertTrue(world.willItLand(heli, new Vector2(640, 340)));
        assertEquals(0, heli.getPlannedRunway());
        assertEquals(helipad().getMid(), heli.getPath().peek());

        Aircraft farAway = aircraft(1, 200, 600);
        // This aircraft has no last waypoint, and (900, 600) is near neither runway, so nothing is
        // assigned.
        assertFalse(world.willItLand(farAway, new Vector2(900, 600)));
        assertFalse(farAway.isRunwayAssigned());

        Aircraft bush = aircraft(4, 200, 100);
        assertFalse("a bush plane cannot land on a helipad", world.willItLand(bush, helipad().getMid()));
        assertTrue(world.willItLand(bush, runway().getMid()));
        assertEquals(1, bush.getPlannedRunway());
        int size = bush.getPath().size;
        // For a runway, the path ends with its approach point and then a point 100 above the
        // threshold middle, since the stored direction is 0.
        assertEquals(runway().getApproachPoint(), bush.getPath().get(size - 2));
        assertEquals(runway().getThresholdMid().cpy().add(0, 100), bush.getPath().peek());
    }

    @Test
    public void aReachedPointIsDroppedWhenTheLastPointLiesCloseBehindIt() {
        Aircraft heli = aircraft(1, 500, 500);
        // The helicopter starts on the first point, with the others 0.2 and 3 further on; one
        // update leaves two points, still ending at (503, 500), and counts one deleted waypoint.
        heli.setPath(new Array<Vector2>(new Vector2[]{new Vector2(500, 500), new Vector2(500.2f, 500), new Vector2(503, 500)}));
        heli.update(1 / 30f);
        assertEquals(2, heli.getPath().size);
        assertEquals(new Vector2(503, 500), heli.getPath().get(1));
        assertEquals(1, heli.getDeletedWaypointsSinceLastTime());
    }

    @Test
    public void closeAircraftAreFlaggedAndTouchingOnesCrash() {
        Aircraft a = aircraft(1, 500, 500);
        Aircraft b = aircraft(1, 560, 500);
        // Middles 60 apart are flagged as close but do not crash; middles 20 apart (500 and 520)
        // crash, and the collision is placed halfway, at (510, 500).
        assertTrue(world.proximityErkennung(a, b));
        assertTrue(a.isAircraftInProximity());
        world.crashErkennung(a, b);
        assertFalse(world.getAircraftCrashed());

        Aircraft c = aircraft(1, 520, 500);
        world.crashErkennung(a, c);
        assertTrue(world.getAircraftCrashed());
        assertEquals(new Vector2(510, 500), world.getCollisionPosition());

        Aircraft low = aircraft(1, 800, 200);
        // One descent step puts low at a different altitude from high, so the same position raises
        // no proximity.
        low.shrinkAircraftAndDescend(1);
        Aircraft high = aircraft(1, 800, 200);
        assertFalse("other altitudes pass", world.proximityErkennung(low, high));
    }

    @Test
    public void aCrashEndsTheGameAfterThreeSeconds() {
        world.getAircraftArray().add(aircraft(1, 500, 500));
        world.getAircraftArray().add(aircraft(1, 505, 500));
        // Two helicopters 5 apart crash on the first 0.1 step. After 1.6 s in total both are gone
        // but the game goes on; after 3.6 s it is over.
        world.update(0.1f);
        assertTrue(world.getAircraftCrashed());
        for (int i = 0; i < 15; i++) world.update(0.1f);
        assertEquals("both are removed after a second", 0, world.getAircraftArray().size);
        assertFalse(world.isGameOver());
        for (int i = 0; i < 20; i++) world.update(0.1f);
        assertTrue(world.isGameOver());
    }

    @Test
    public void pauseKeepsTheSpeedAndStopsTheAircraft() {
        Aircraft heli = aircraft(1, 500, 500);
        world.getAircraftArray().add(heli);
        world.changeGameSpeed();
        assertTrue(world.isRunningHighspeed());
        // Pausing at high speed keeps that speed. A one-second update moves nothing while paused,
        // and after setRunning the same second covers about 40 units, twice 20.
        world.setPaused();
        Vector2 before = heli.getPositionMid().cpy();
        world.update(1);
        assertEquals(before, heli.getPositionMid());
        world.setRunning();
        assertTrue(world.isRunningHighspeed());
        world.update(1);
        assertEquals("double speed", 2 * 20f, before.dst(heli.getPositionMid()), 0.5f);
        world.changeGameSpeed();
        assertTrue(world.isRunning());
    }

    @Test
    public void landingsCountDownAndRaiseTheStoredLevel() {
        storeLevel(1);
        // Level 1 asks for 2 landings. The first leaves 1 and keeps the stored level at 1; the
        // second, by a bush plane, reaches 0 and raises the level to 2.
        AircraftSpawner spawner = new AircraftSpawner(pool, 1280, 720, 1, world.getRunwayArray(), gameMain.assets, new MoneyHolder());
        assertEquals(2, spawner.getLandingsToGo());
        spawner.addLanding(aircraft(1, 0, 0));
        assertFalse(spawner.checkLandingsToGo());
        assertEquals(1, Gdx.app.getPreferences("Level").getInteger("Level"));
        spawner.addLanding(aircraft(4, 0, 0));
        assertEquals("any landing counts toward the total", 0, spawner.getLandingsToGo());
        assertTrue(spawner.checkLandingsToGo());
        assertEquals(2, Gdx.app.getPreferences("Level").getInteger("Level"));
    }

    @Test
    public void aTouchSelectsTheNearestAircraftInReach() {
        InputGame input = new InputGame(world, 1280, 720, 1, 1);
        Aircraft left = aircraft(1, 500, 300);
        Aircraft right = aircraft(1, 560, 300);
        world.getAircraftArray().add(left);
        world.getAircraftArray().add(right);

        // With scale 1 on the 720-pixel screen, this is game point (540, 300). That is 40 from
        // left and 20 from right, so the nearer right one is taken, and touchUp releases it.
        input.touchDown(540, 720 - 300, 0, 0);
        assertSame(right, world.getAircraftSelected());
        assertTrue(world.isAircraftSelected());
        input.touchUp(540, 720 - 300, 0, 0);
        assertFalse(world.isAircraftSelected());

        input.touchDown(900, 720 - 300, 0, 0);
        // (900, 300) is 340 from the nearest aircraft, beyond the reach of 100.
        assertFalse("nothing within 100", world.isAircraftSelected());
        input.touchUp(900, 720 - 300, 0, 0);

        right.startFinalApproach();
        input.touchDown(560, 720 - 300, 0, 0);
        assertFalse("an aircraft on final cannot be taken", world.isAircraftSelected());
        input.touchUp(560, 720 - 300, 0, 0);
    }

    @Test
    public void draggingDrawsAPathInsideTheBorders() {
        InputGame input = new InputGame(world, 1280, 720, 1, 1);
        Aircraft heli = aircraft(1, 1000, 600);
        world.getAircraftArray().add(heli);

        input.touchDown(1000, 720 - 600, 0, 0);
        input.touchDragged(1100, 720 - 600, 0);
        // The drag ends at (1270, 700), which the path stores 30 inside the edges as (1250, 690).
        input.touchDragged(1270, 720 - 700, 0);
        input.touchUp(1270, 720 - 700, 0, 0);
        assertTrue(heli.getPath().contains(new Vector2(1100, 600), false));
        assertEquals(new Vector2(1250, 690), heli.getPath().peek());
        assertFalse(heli.itWillLand());

        input.touchDown(1000, 720 - 600, 0, 0);
        // Dragging left along y 340 in steps of 50 ends at (650, 340), near the helipad, so the
        // path is closed at its middle and marked to land.
        for (int x = 1200; x >= 650; x -= 50) input.touchDragged(x, 720 - 340, 0);
        input.touchUp(650, 720 - 340, 0, 0);
        assertTrue(heli.itWillLand());
        assertEquals(helipad().getMid(), heli.getPath().peek());

    }
}
