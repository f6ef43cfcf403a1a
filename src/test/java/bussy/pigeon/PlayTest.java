/*
 * Plays the game through its screens by rendering frames and feeding touch input. It seeds the
 * random generator, waits for aircraft to come into view, draws landing paths to a runway with
 * simulated finger drags, and checks money, landings left, score, level and the screen that
 * follows. The helpers share the inherited delta, inputProcessor and render. runUntil raises the
 * frame step while it waits and sets it back afterwards, so later renders run at 1/30 s again.
 * Crashes are forced by moving one aircraft onto another.
 */
package bussy.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bussy.pigeon.objects.Runway;
import bussy.pigeon.objects.aircraft.Aircraft;
import bussy.pigeon.screens.GameOverScreen;
import bussy.pigeon.screens.GameScreen;
import bussy.pigeon.screens.IntroScreen;
import bussy.pigeon.screens.KarriereScreen;
import bussy.pigeon.worlds.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import org.junit.Before;
import org.junit.Test;

import java.util.function.BooleanSupplier;

public class PlayTest extends GameTestSupport {

    @Before
    public void sameAircraftEveryRun() {
        // A fixed seed on MathUtils.random makes spawn order and positions repeat, so the waits
        // and the forced collisions reach their condition the same way on each run.
        MathUtils.random.setSeed(7);
    }

    /** Renders frames of a tenth of a second until the condition holds, for a minute of game time at most. */
    private void runUntil(BooleanSupplier condition) {
        delta = 0.1f;
        // 600 frames of 0.1 s make the minute named above, and the loop stops as soon as the
        // condition is true.
        for (int frame = 0; frame < 600 && !condition.getAsBoolean(); frame++) render();
        delta = 1 / 30f;
        assertTrue("did not happen within a minute of game time", condition.getAsBoolean());
    }

    private Aircraft visibleAircraft(GameWorld world) {
        for (Aircraft aircraft : world.getAircraftArray()) {
            // Aircraft already on a landing path are skipped, so the same one is not picked twice.
            if (aircraft.isAircraftClearlyVisibleOnScreen() && !aircraft.itWillLand()) return aircraft;
        }
        return null;
    }

    /** A finger drawing a path from the aircraft to the target, in short steps. */
    private void drawPath(Aircraft aircraft, Vector2 target) {
        InputProcessor input = inputProcessor;
        // Copying keeps the aircraft's own vector untouched, and lerp works on a further copy so
        // that from stays fixed across steps.
        Vector2 from = aircraft.getPositionMid().cpy();
        input.touchDown(screenX(from.x), screenY(from.y), 0, 0);
        // One drag event is sent per about 20 world units, plus one so a short distance still gets
        // a drag. For example, 100 units gives 6 steps, the last ending exactly on the target.
        int steps = (int) (from.dst(target) / 20) + 1;
        for (int i = 1; i <= steps; i++) {
            Vector2 point = from.cpy().lerp(target, i / (float) steps);
            input.touchDragged(screenX(point.x), screenY(point.y), 0);
        }
        input.touchUp(screenX(target.x), screenY(target.y), 0, 0);
    }

    /** Waits for an aircraft on the screen and draws its path onto a runway it can land on. */
    private Aircraft landNextAircraft(GameWorld world) {
        runUntil(() -> visibleAircraft(world) != null);
        Aircraft aircraft = visibleAircraft(world);
        for (Runway runway : world.getRunwayArray()) {
            // Every runway the aircraft can land on gets a path; the assertion below fails if none
            // matched.
            if (aircraft.canItLandOnRunway(runway)) drawPath(aircraft, runway.getMid());
        }
        assertTrue(aircraft.itWillLand());
        return aircraft;
    }

    private Aircraft[] twoAircraftOnScreen(GameWorld world) {
        // Only the first aircraft must be clearly visible, since the callers move the second one
        // onto it.
        runUntil(() -> world.getAircraftArray().size >= 2 && world.getAircraftArray().get(0).isAircraftClearlyVisibleOnScreen());
        return new Aircraft[]{world.getAircraftArray().get(0), world.getAircraftArray().get(1)};
    }

    @Test
    public void landingsPayAndCountDownUntilTheLevelIsWon() {
        storeRunway(1, 600, 300, -11);
        startGameAfterFirstLaunch();
        tap("Career");
        tap("Play");
        GameWorld world = field(gameMain.getScreen(), "world");
        assertEquals(2, world.getLandingsToGo());

        Aircraft first = landNextAircraft(world);
        runUntil(() -> !world.getAircraftArray().contains(first, true));
        // Each landing here pays 5 on top of the 395 the round starts with.
        assertEquals(395 + 5, world.getTotalMoney());
        assertEquals(1, world.getLandingsToGo());
        assertNotNull(findLabel("Ldgs to go: 1"));

        Aircraft second = landNextAircraft(world);
        runUntil(() -> !world.getAircraftArray().contains(second, true));
        // One more frame after the second landing lets the game finish the level. The stored level
        // becomes 2 and the career screen shows the "Level 2" window.
        render();
        // 395 + 5 + 5 = 405.
        assertEquals(405, world.getTotalMoney());
        assertEquals(2, Gdx.app.getPreferences("Level").getInteger("Level"));
        assertTrue(gameMain.getScreen() instanceof KarriereScreen);
        assertNotNull(findWindow("Level 2"));
    }

    @Test
    public void withoutARunwayTheGameSaysSoAndReturnsToTheIntro() {
        startGameAfterFirstLaunch();
        tap("Endless Game");
        assertNotNull(findWindow("No Runway"));
        // The dialog leads back to the intro without any tap.
        runUntil(() -> gameMain.getScreen() instanceof IntroScreen);
    }

    @Test
    public void speedButtonTogglesDoubleSpeed() {
        storeRunway(1, 600, 300, -11);
        startGameAfterFirstLaunch();
        tap("Endless Game");
        GameWorld world = field(gameMain.getScreen(), "world");
        // The button is labelled with the speed it switches to: tapping "1x" turns on high speed
        // and the label reads "2x", and tapping that returns to normal speed and to "1x".
        tap("1x");
        assertTrue(world.isRunningHighspeed());
        tap("2x");
        assertTrue(world.isRunning());
        assertNotNull(findButton("1x"));
    }

    @Test
    public void endlessGameOverShowsScoreAndHighscore() {
        storeRunway(1, 600, 300, -11);
        storeRunway(2, 300, 300, 1);
        startGameAfterFirstLaunch();
        tap("Endless Game");
        GameWorld world = field(gameMain.getScreen(), "world");

        Aircraft landed = landNextAircraft(world);
        runUntil(() -> !world.getAircraftArray().contains(landed, true));
        // Endless mode counts one point per landing and stores the new highscore at once, before
        // the game ends.
        assertEquals(1, world.getScore());
        assertEquals(1, Gdx.app.getPreferences("Data").getInteger("highscore", 0));

        Aircraft[] pair = twoAircraftOnScreen(world);
        // The second aircraft is put at the first one's position, so the two collide and the game
        // ends.
        pair[1].initialize(pair[0].getX(), pair[0].getY(), 1280, 720);
        runUntil(() -> gameMain.getScreen() instanceof GameOverScreen);
        assertTrue(world.getAircraftCrashed());
        assertNotNull(findLabel("Your Score: 1"));
        assertNotNull(findLabel("Highscore: 1"));

        tap("Play again");
        assertTrue(gameMain.getScreen() instanceof GameScreen);
        // The in-game menu leads back to the intro.
        tap(menuButton());
        tap("Back to Start");
        assertTrue(gameMain.getScreen() instanceof IntroScreen);
    }

    @Test
    public void careerGameOverShowsTheLandingsLeft() {
        storeRunway(1, 600, 300, -11);
        startGameAfterFirstLaunch();
        tap("Career");
        tap("Play");
        GameWorld world = field(gameMain.getScreen(), "world");

        Aircraft[] pair = twoAircraftOnScreen(world);
        pair[1].initialize(pair[0].getX(), pair[0].getY(), 1280, 720);
        runUntil(() -> gameMain.getScreen() instanceof GameOverScreen);
        assertNotNull(findLabel("Landings Left: 2"));
        // In career mode the game over screen offers no replay, and the level stays at 1 because
        // it was not won.
        assertNull(findButton("Play again"));
        assertEquals(1, Gdx.app.getPreferences("Level").getInteger("Level"));
        tap("Start Menu");
        assertTrue(gameMain.getScreen() instanceof IntroScreen);
    }
}
