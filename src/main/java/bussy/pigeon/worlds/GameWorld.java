package bussy.pigeon.worlds;

import bussy.pigeon.Assets;
import bussy.pigeon.MoneyHolder;
import bussy.pigeon.objects.AircraftPool;
import bussy.pigeon.objects.AircraftSpawner;
import bussy.pigeon.objects.Runway;
import bussy.pigeon.objects.aircraft.Aircraft;
import bussy.pigeon.objects.aircraft.HeliHuge;
import bussy.pigeon.objects.aircraft.HeliSimple;
import bussy.pigeon.objects.aircraft.HeliSmall;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

// Main class doing basic planing stuff, managing Aircrafts etc
public class GameWorld extends GeneralWorld {

    private Aircraft aircraftSelected;
    private Vector2 collisionPosition;
    private int score, highscore;
    private boolean isAircraftSelected;

    // The two aircraft involved in a crash
    private Aircraft theCrashAircraft, theOtherCrashAircraft;
    private float timeSinceLastAircraft;

    private GameStatus gameStatus; // Determined from enum GameStatus (z.b. "RUNNING", "GAMEOVER")

    boolean soundCrashAlreadyPlayed = false;
    private int level;
    private AircraftPool aircraftPool;
    private MoneyHolder moneyHolder;
    private AircraftSpawner aircraftSpawner;

    // Holds all active aircraft
    private Array<Aircraft> aircraftArray;

    // And an iterator for the aircrafts array - to access the aircrafts array
    private Array.ArrayIterator<Aircraft> iter, iter2; // helper for double for loop

    private long moneyAtStart;
    private boolean aircraftCrashed;
    private float timeSinceCollision;
    private boolean aircraftResettet;

    private Vector2 vacatePoint;
    private int APPROACHTOLERANCE, ALTITUDETOLERANCE;
    private Sound soundCrash, soundAircraftLanded;

    private GameStatus gameStatusBefore;

    public GameWorld(float gameWidth, float gameHeight, int level, Assets assets) {
        super(gameWidth, gameHeight);
        score = 0;
        this.level = level;
        aircraftPool = new AircraftPool();
        moneyHolder = new MoneyHolder();
        aircraftSpawner = new AircraftSpawner(aircraftPool, gameWidth, gameHeight, level, runwayArray, assets, moneyHolder);

        // Initialize aircraft array and iterator
        aircraftArray = new Array<Aircraft>();
        iter = new Array.ArrayIterator<Aircraft>(aircraftArray);
        iter2 = new Array.ArrayIterator<Aircraft>(aircraftArray);
        score = 0;
        moneyAtStart = moneyHolder.getTotalMoney();
        aircraftCrashed = false;
        timeSinceCollision = 0.0f;
        aircraftResettet = false;
        vacatePoint = new Vector2(0f, 0f);
        gameStatus = GameStatus.RUNNING;
        APPROACHTOLERANCE = 55; // Approach Tolerance
        ALTITUDETOLERANCE = 10;
        soundCrash = assets.assetManager.get("sounds/crash.mp3", Sound.class);
        soundAircraftLanded = assets.assetManager.get("sounds/landed.mp3", Sound.class);
        gameStatusBefore = GameStatus.RUNNING;
    }

    public void update(float delta) {
        // With no runways nothing below runs, because the status is then neither RUNNING nor
        // HIGHSPEED.
        if (runwayArray.size == 0) {
            gameStatus = GameStatus.NORUNWAY;
        }
        if (isRunning() || isRunningHighspeed()) {

            // Use effective Delta for all further steps
            float effectiveDelta = delta;
            effectiveDelta *= aircraftSpawner.getGameSpeedMultiplier();
            if (gameStatus == GameStatus.HIGHSPEED) {
                effectiveDelta *= 2;
            }

            //Launch or add aircraft if appropriate
            aircraftSpawner.update(aircraftArray, effectiveDelta);

            // GameOver if Aircraft has crashed
            if (aircraftCrashed) {
                // The crash timer counts scaled time, so high speed shortens the explosion in real
                // time. At 1.0 both aircraft are removed once, and at 3.0 the game is over.
                timeSinceCollision += effectiveDelta;
                if (timeSinceCollision >= 3.0f) { // 3 Sec for Explosion
                    setGameOver();
                }
            }

            //sort array according height
            aircraftArray.sort(new Comparator<Aircraft>() {
                @Override
                public int compare(Aircraft a1, Aircraft a2) {
                    return (int) (a1.getAltitude() - a2.getAltitude());
                }
            });

            // Update every aircraft
            while (iter.hasNext()) {
                Aircraft aircraft = iter.next();
                aircraft.update(effectiveDelta); // Update each aircraft at first
                aircraft.checkWithinBorders();

                // aircraft on the final are shrinking, descending and slowing down
                if (aircraft.isAircraftOnFinal()) {
                    aircraft.shrinkAircraftAndDescend(effectiveDelta);
                    aircraft.slowDown(effectiveDelta);
                }

                // aircraft reached approach point - start final approach and prepare for landing
                if (aircraft.arrayExists()) {
                    if (aircraft instanceof HeliSimple || aircraft instanceof HeliSmall || aircraft instanceof HeliHuge) {
                        // Helicopters start final within 55 of the runway mid, with at most 12
                        // path points left, while not selected and with a runway assigned.
                        if (aircraft.getPositionMid().dst(runwayArray.get(aircraft.getPlannedRunway()).getMid()) <= APPROACHTOLERANCE && aircraft.getPath().size <= 12 && !aircraft.isSelected() && aircraft.isRunwayAssigned()) {
                            aircraft.startFinalApproach();
                        }
                    } else {
                        // Aircraft trigger within half a step of the approach point, so they
                        // cannot step past it in one frame without it counting.
                        if (aircraft.getPositionMid().dst(runwayArray.get(aircraft.getPlannedRunway()).getApproachPoint()) <= aircraft.halfStepDistance(effectiveDelta) && aircraft.getPath().size <= 2 && !aircraft.isSelected() && aircraft.isRunwayAssigned()) {
                            aircraftAtApproachPoint(aircraft);
                            aircraft.startFinalApproach();
                        }
                    }
                    // aircraft reached vacate point - aircraft dispose and set highscore
                    if (aircraft.getPositionMid().dst(vacatePoint(aircraft)) <= aircraft.halfStepDistance(effectiveDelta) && aircraft.isAircraftOnFinal()) {
                        atVacatePoint(aircraft);
                    }
                }

                // This is reset per aircraft so that the proximity state is cleared when no other
                // aircraft is close.
                boolean inProximity = false;
                // Check for each aircraft if it crashed / is in proximity
                while (iter2.hasNext()) {
                    Aircraft aircraft2 = iter2.next();
                    if (aircraft == aircraft2) {
                        continue;
                    }

                    // check aircraft are in proximity
                    if (proximityErkennung(aircraft, aircraft2)) {
                        aircraft.aircraftInProximity();
                        inProximity = true;
                    }

                    // check aircraft are crashed
                    crashErkennung(aircraft, aircraft2);
                    if (aircraftCrashed) {
                        if (!soundCrashAlreadyPlayed) {
                            soundCrash.play();
                            soundCrashAlreadyPlayed = true;
                        }
                        // a slight delay - to give a little more time to optical appearance of the crash
                        if (timeSinceCollision >= 1.0f && !aircraftResettet) {
                            crash();
                            aircraftResettet = true;
                        }
                    }
                }

                // otherwise the aircraft would not change back to not in proximity
                if (!inProximity) {
                    aircraft.aircraftNotInProximity();
                }
                iter2.reset();
            }
            iter.reset();
        }
    }

    // Check if aircraft a1 and a2 are close to each other and raise proximity alarm
    public boolean proximityErkennung(Aircraft a1, Aircraft a2) {
        if (Intersector.overlaps(a1.getAircraftProximityCircle(), a2.getAircraftProximityCircle()) // check distance between aircraft
                && Math.abs(a1.getAltitude() - a2.getAltitude()) <= ALTITUDETOLERANCE * 2) { // check if aircraft on similar altitude
            a1.aircraftInProximity();
            return true;
        }
        return false;

    }

    // Check if aircraft a1 and a2 crashed into each other
    public void crashErkennung(Aircraft a1, Aircraft a2) {

        // If aircraft overlaps and are on same altitude
        if (Intersector.overlaps(a1.getAircraftCircle(), a2.getAircraftCircle()) && Math.abs(a1.getAltitude() - a2.getAltitude()) <= ALTITUDETOLERANCE) {
            aircraftCrashed = true;
            collisionPosition = new Vector2();

            // This is the midpoint of the two centres. Example: a1 at (100,40) and a2 at (60,20)
            // gives (80,30).
            collisionPosition.x = a2.getMidX() + (a1.getMidX() - a2.getMidX()) / 2;
            collisionPosition.y = a2.getMidY() + (a1.getMidY() - a2.getMidY()) / 2;
            theCrashAircraft = a1;
            theOtherCrashAircraft = a2;
        }

    }

    // Check if the aircraft would land on a runway when its path ends at the given point, and adjust its path if so
    public boolean willItLand(final Aircraft aircraftForDecision, Vector2 point) {
        // runwayIter is shared and tied to runwayArray, so it must be reset before every scan.
        runwayIter.reset();
        boolean hasLand = false;
        // The search starts at APPROACHTOLERANCE (55), so only runways whose approach segment is
        // within 55 of the point qualify. Of those the closest wins, and on equal distance the
        // later runway wins because of <=.
        float distance = APPROACHTOLERANCE;
        Runway nearestRunway;
        try {
            nearestRunway = runwayArray.get(0);
        } catch (Exception e) {
            // In this case there are no elements in the RunwayArray
            Gdx.app.log("GameWorld: willItLand: ", "Unexpected RunwayArray Error. No runway found");
            nearestRunway = runwayArray.get(0);
        }
        while (runwayIter.hasNext()) {
            Runway r = runwayIter.next();
            if (aircraftForDecision.canItLandOnRunway(r)) {
                if (Intersector.distanceSegmentPoint(r.getThresholdEndOfRunway(), r.getApproachPoint(), point) <= distance) {
                    distance = Intersector.distanceSegmentPoint(r.getThresholdEndOfRunway(), r.getApproachPoint(), point);
                    nearestRunway = r;
                    hasLand = true;
                }
            }
        }

        // Now determine, which points need to be replaced
        // The aircraft will land somewhere, so we need to replace the point, where the aircraft enters the runwaybox
        if (hasLand) {
            // The path is left untouched while on final. The planned runway, the land flag and the
            // vacate point are still set below.
            if (!aircraftForDecision.isAircraftOnFinal()) { // Aircraft might be on final approach - than path might be empty
                Array.ArrayIterator<Vector2> iter = new Array.ArrayIterator<Vector2>(aircraftForDecision.getPath());
                Vector2 v;
                int elementBeforeApproachPoint = -1;
                while (iter.hasNext()) {
                    v = iter.next();
                    // Save the element, where the aircraft enters the runwaybox
                    if (aircraftForDecision instanceof HeliSimple || aircraftForDecision instanceof HeliSmall || aircraftForDecision instanceof HeliHuge) {
                        if ((nearestRunway.getMid().cpy().dst(v)) > APPROACHTOLERANCE) {
                            // lastIndexOf compares by value (identity false), so among equal
                            // points the last index wins. After the loop this is the last path
                            // point outside the zone, or -1 if every point is inside.
                            elementBeforeApproachPoint = aircraftForDecision.getPath().lastIndexOf(v, false);
                        }
                    } else {
                        if ((Intersector.distanceSegmentPoint(nearestRunway.getThresholdEndOfRunway(), nearestRunway.getApproachPoint(), v)) > APPROACHTOLERANCE) {
                            elementBeforeApproachPoint = aircraftForDecision.getPath().lastIndexOf(v, false); // get last element in the array with that index, that is not in runwaybox
                        }
                    }
                }
                iter.reset();

                if (aircraftForDecision instanceof HeliSimple || aircraftForDecision instanceof HeliSmall || aircraftForDecision instanceof HeliHuge) {
                    // Helicopters get the runway mid twice, so their path also ends in two added
                    // points, matching the count of two checked below.
                    aircraftForDecision.setLastWaypoint(nearestRunway.getMid());
                    aircraftForDecision.setLastWaypoint(nearestRunway.getMid());
                } else {
                    aircraftForDecision.setLastWaypoint(nearestRunway.getIntermediatePoint());
                    aircraftForDecision.setLastWaypoint(nearestRunway.getApproachPoint());
                }

                // Number of waypoints that will updated or removed
                // These two points above were just added to array
                int pointsToBeEliminated = (aircraftForDecision.getPath().size - 1) - (elementBeforeApproachPoint + 1) + 1;

                if (pointsToBeEliminated == 2) {
                    // Perfect - this are the two points that are inside the ApproachZone
                } else if (pointsToBeEliminated < 2) {
                    // Something went wrong, there are not enough points inside the ApproachZone
                    Gdx.app.log("GameWorld: ", "Unexpected else - Too less waypoints in ApproachZone");
                } else {
                    // Too many points inside the ApproachZone, only the two just added points are kept
                    aircraftForDecision.getPath().removeRange(elementBeforeApproachPoint + 1, aircraftForDecision.getPath().size - 3);
                }

                // For the case, that the first point was outside of ApproachZone, we have to add back a point - otherwise no iteration would be started
                if (Intersector.distanceSegmentPoint(nearestRunway.getThresholdEndOfRunway(), nearestRunway.getApproachPoint(), aircraftForDecision.getWaypoint()) <= APPROACHTOLERANCE) {
                    aircraftForDecision.getPath().insert(0, aircraftForDecision.firstWaypoint());
                    aircraftForDecision.resetIter();
                }
            }
            aircraftForDecision.setPlannedRunway(runwayArray.indexOf(nearestRunway, false));
            aircraftForDecision.setItWillLand(true);
            // The vacate point is appended as the final waypoint after the approach points.
            aircraftForDecision.setLastWaypoint(vacatePoint(aircraftForDecision));
            return true;
        } else {
            aircraftForDecision.setItWillLand(false);
            return false;
        }
    }

    /**
     * This overwrites the vacatePoint field, so getVacatePoint returns the point from the last
     * call. For aircraft it lies 100 units along the centerline from the threshold mid.
     */
    public Vector2 vacatePoint(Aircraft aircraft) {
        if (aircraft instanceof HeliSimple || aircraft instanceof HeliSmall || aircraft instanceof HeliHuge) {
            vacatePoint = runwayArray.get(aircraft.getPlannedRunway()).getMid();
        } else {
            vacatePoint = runwayArray.get(aircraft.getPlannedRunway()).getThresholdMid().cpy().add(runwayArray.get(aircraft.getPlannedRunway()).getRunwayCenterline().cpy().setLength(100));
        }
        return vacatePoint;
    }

    public Vector2 getVacatePoint() {
        return this.vacatePoint;
    }

    // if aircraft reached vacate point, aircraft disposes and score increases
    // It is the current aircraft of the update loop, so the loop's iterator removes it and goes on
    // with the next one.
    public void atVacatePoint(Aircraft aircraft) {
        aircraftPool.disposeAircraft(aircraft);
        iter.remove();
        // only increases score if no crash
        if (!aircraftCrashed) {
            score++;
            soundAircraftLanded.play(0.1f);
            moneyHolder.moneyChange(aircraft.getMoney());
        }

        // Add a landing to the special level
        if (level > 0) {
            aircraftSpawner.addLanding(aircraft);
            if (aircraftSpawner.checkLandingsToGo()) { // Check for special level, if automatically was won
                saveHighscore();
                setLevelSuccessful();
            }
        } else {
            saveHighscore();
        }
    }

    // if a crash occurred, both crashed aircraft will be disposed
    public void crash() {
        aircraftPool.disposeAircraft(theCrashAircraft);
        aircraftArray.removeValue(theCrashAircraft, true);

        aircraftPool.disposeAircraft(theOtherCrashAircraft);
        aircraftArray.removeValue(theOtherCrashAircraft, true);

        saveHighscore();
    }

    public long getTotalMoney() {
        return moneyHolder.getTotalMoney();
    }

    // status of the game update
    public void setGameOver() {
        gameStatus = GameStatus.GAMEOVER;
    }

    public void setPaused() {
        // The status from before the pause is remembered, so a pause during HIGHSPEED resumes in
        // HIGHSPEED.
        gameStatusBefore = gameStatus;
        gameStatus = GameStatus.PAUSED;
    }

    public boolean isPaused() {
        return gameStatus == GameStatus.PAUSED;
    }

    public void changeGameSpeed() {
        // This toggles between HIGHSPEED and RUNNING.
        if (!this.isRunningHighspeed()) {
            setHighSpeed();
        } else {
            setNormalSpeed();
        }
    }

    public void setNormalSpeed() {
        gameStatus = GameStatus.RUNNING;
    }

    public void setHighSpeed() {
        gameStatus = GameStatus.HIGHSPEED;
    }

    public void setRunning() {
        gameStatus = gameStatusBefore;
    }

    public void setLevelSuccessful() {
        gameStatus = GameStatus.LEVELSUCCESSFUL;
    }

    public boolean isLevelSuccessful() {
        return gameStatus == GameStatus.LEVELSUCCESSFUL;
    }

    // Catch a crash event
    public boolean getAircraftCrashed() {
        return aircraftCrashed;
    }

    public void aircraftAtApproachPoint(Aircraft aircraft) {
    }

    public Vector2 getCollisionPosition() {
        return collisionPosition;
    }

    public Array<Aircraft> getAircraftArray() {
        return aircraftArray;
    }

    public int getScore() {
        return score;
    }

    public int getLandingsToGo() {
        return aircraftSpawner.getLandingsToGo();
    }

    // save the highscore
    public void saveHighscore() {
        // Writes only when the key is absent or the score beats it. flush persists it to the
        // "Data" preferences.
        if (preferences.contains("highscore")) {
            highscore = preferences.getInteger("highscore", 0);
            if (highscore < score) {
                preferences.putInteger("highscore", score);
                preferences.flush();
                highscore = preferences.getInteger("highscore", 0);
            }
        } else {
            preferences.putInteger("highscore", score);
            preferences.flush();
            highscore = preferences.getInteger("highscore", 0);
        }
    }

    public int getHighscore() {
        return highscore;
    }

    public void setIsAircraftSelected(boolean isSelected) {
        isAircraftSelected = isSelected;
    }

    public boolean isAircraftSelected() {
        return isAircraftSelected;
    }

    public void setAircraftSelected(Aircraft aircraft) {
        aircraftSelected = aircraft;
        // The aircraft must not be null, since it is dereferenced here.
        aircraftSelected.setAircraftSelected();
    }

    public void setAircraftDeselect(Aircraft aircraft) {
        aircraft.setAircraftDeselect();
    }

    public Aircraft getAircraftSelected() {
        return aircraftSelected;
    }

    // status for the game
    public boolean isRunning() {
        return gameStatus == GameStatus.RUNNING;
    }

    public boolean isRunningHighspeed() {
        return gameStatus == GameStatus.HIGHSPEED;
    }

    public boolean isGameOver() {
        return gameStatus == GameStatus.GAMEOVER;
    }

    public boolean isNoRunway() {
        return gameStatus == GameStatus.NORUNWAY;
    }

    // restart the game
    public void restart() {
        score = 0;
        aircraftArray.clear();
        aircraftCrashed = false;
        timeSinceCollision = 0.0f;
        soundCrashAlreadyPlayed = false;
        aircraftResettet = false;
        gameStatus = GameStatus.RUNNING;
    }

    // check if this is the endless mode
    public boolean isItEndlessGame() {
        if (level == 0) {
            return true;
        } else {
            return false;
        }
    }

    // describe the various states as enum
    enum GameStatus {
        RUNNING,
        GAMEOVER,
        NORUNWAY,
        LEVELSUCCESSFUL,
        PAUSED,
        HIGHSPEED
    }
}
