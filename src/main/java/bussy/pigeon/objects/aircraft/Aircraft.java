package bussy.pigeon.objects.aircraft;

import bussy.pigeon.objects.Runway;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/**
 * Base for all pooled aircraft. Subclasses set size, speed, type, money, livery and canLandOn,
 * then call initialize, which derives the rest from them.
 */
public class Aircraft implements Pool.Poolable {
    protected float aircraftWidth, aircraftHeight, normalSpeed;
    protected int livery, canLandOn; // Which function + how many of the same function?
    private float speed, direction, targetDirection, previousDirection, gameWidth, gameHeight, halfStepDistance,
    minAircraftWidth, minAircraftHeight, minSpeed, timeSinceVelocityZero, timeSinceSpeedZero, delta, altitude;
    private Circle aircraftCircle, aircraftProximityCircle;
    private Array<Vector2> posTouchArray; // For drawn lines
    private Vector2 velocity, position, waypoint, previousWaypoint, previousVelocity, positionMid;
    private Array.ArrayIterator<Vector2> iter;
    private Vector2 intersectionPoint, approachPoint;
    private boolean aircraftInProximity, iterExists, posTouchArrayExists, isSelected, showDirection, firstTouchDrag,
            isClearlyVisibleOnScreen, isRunwayAssigned, itWillLand, onFinal;
    private int plannedRunway, deletedWaypointsSinceLastTime;
    protected String nameOfType;
    protected int money; // How much do you earn if this aircraft lands?
    private final int AMOUNTAIRCRAFTTYPE = 12;
    public Aircraft() {
        // Empty constructor
    }

    /**
     * Must run after the subclass fields are set: speed, positionMid, both circles and minSpeed
     * are all computed from aircraftWidth, aircraftHeight and normalSpeed.
     */
    public void initialize(float x, float y, float gameWidth, float gameHeight) {
        position = new Vector2(x, y);
        positionMid = new Vector2(x + aircraftWidth / 2f, y + aircraftHeight / 2f);
        this.gameWidth = gameWidth;
        this.gameHeight = gameHeight;
        speed = normalSpeed;
        // The collision radius is half the width minus 7 and the proximity radius is the width
        // minus 5, e.g. width 80 gives 33 and 75.
        aircraftCircle = new Circle(getX() + aircraftWidth / 2f, getY() + aircraftHeight / 2f, aircraftWidth / 2f - 7f);
        aircraftProximityCircle = new Circle(getX() + aircraftWidth / 2f, getY() + aircraftHeight / 2f, aircraftWidth - 5f);
        aircraftInProximity = false;
        posTouchArray = new Array<Vector2>();
        velocity = new Vector2();
        waypoint = new Vector2();
        iterExists = false;
        posTouchArrayExists = false;
        firstTouchDrag = true;
        isClearlyVisibleOnScreen = false;
        // setRandomVelocity reads positionMid and speed, and setCorrectDirection reads velocity,
        // so these two calls keep this order after those fields are set.
        setRandomVelocity();
        setCorrectDirection();
        showDirection = true;
        intersectionPoint = new Vector2();
        onFinal = false;
        minAircraftWidth = aircraftWidth / 2f;
        minAircraftHeight = aircraftHeight / 2f;
        // minSpeed is a third of the start speed, clamped to 15..18: 53 gives about 17.7, 20 gives
        // 15, 60 would give 18.
        minSpeed = speed;
        minSpeed /= 3f;
        if (minSpeed <= 15f)
            minSpeed = 15f;
        if (minSpeed >= 18f)
            minSpeed = 18f;
        timeSinceVelocityZero = 0;
        timeSinceSpeedZero = 0;
        altitude = 100;
        deletedWaypointsSinceLastTime = 0;
        isRunwayAssigned = false;
    }

    /**
     * The order matters here. The step distance is taken from the current speed before setVelocity
     * tests for a reached waypoint, and positionMid is refreshed before the turn and the circles
     * use it.
     */
    public void update(float delta) {
        this.delta = delta;
        createIter(); // First time creation of iterator, else nothing
        // e.g. delta 0.016 at speed 50 gives 0.8, the radius within which a waypoint counts as
        // reached this frame.
        setHalfStepDistance(delta);

        setVelocity(); // Velocity changes depending on position aircraft
        // Scales a copy so the stored velocity keeps its per-second length.
        position.add(velocity.cpy().scl(delta)); // Position change depending on velocity

        positionMid.set(getX() + aircraftWidth / 2f, getY() + aircraftHeight / 2f);
        changeDirection(delta);

        aircraftCircle.setPosition(getX() + aircraftWidth / 2f, getY() + aircraftHeight / 2f);
        aircraftProximityCircle.setPosition(getX() + aircraftWidth / 2f, getY() + aircraftHeight / 2f);

        // Once the centre has entered the level, showDirection stays off; only initialize turns it
        // back on.
        if (easyCheckWithinScreen())
            showDirection = false;

        checkVisibilityOnScreenOfAircraft();

        // Speed held below minSpeed for about one second is restored to normalSpeed.
        if (getSpeed() < minSpeed) {
            if (timeSinceSpeedZero < 1)
                timeSinceSpeedZero += delta;
            else {
                setNormalSpeed();
                timeSinceSpeedZero = 0;
            }
        }

        // A zero-length velocity held for 0.2 s is replaced by the last non-zero velocity seen.
        if (velocity.len() == 0) { // Developer notifier, in case aircraft is stuck
            if (timeSinceVelocityZero < 0.2f)
                timeSinceVelocityZero += delta;
            else {
                velocity = previousVelocity;
                timeSinceVelocityZero = 0;
                Gdx.app.log("Aircraft: ", "Velocity reset");
            }
        } else {
            previousVelocity = velocity.cpy(); // Else set latest entry (that did not cause velocity = 0) to previous
            timeSinceVelocityZero = 0;
        }
    }

    // Methods related to the array holding the path of an aircraft
    public void setPath(Array<Vector2> posTouchArray) {
        // Keeps the caller's array itself, not a copy; createIndependentPosTouchArray detaches it.
        this.posTouchArray = posTouchArray;
        posTouchArrayExists = true;
        deletedWaypointsSinceLastTime = 0;
    }

    public int getDeletedWaypointsSinceLastTime() {
        return deletedWaypointsSinceLastTime;
    }

    public void resetDeletedWaypointsSinceLastTime() {
        deletedWaypointsSinceLastTime = 0;
    }

    public void createIter() {
        if (posTouchArrayExists && !iterExists) {
            iter = new Array.ArrayIterator<Vector2>(posTouchArray);
            iterExists = true;
        }
    }

    /**
     * Index 0 is the aircraft's own position, so it is kept. libGDX removeRange includes its end
     * index, so this removes all the rest.
     */
    public void clearPosTouchArray() {
        if (posTouchArray.size > 1) // If there are any points to clear (0 not possible)
            posTouchArray.removeRange(1, posTouchArray.size - 1); // Removes everything but the first one
    }

    /**
     * Puts the same points into a new Array, so later adds or removals on the caller's array no
     * longer change this path.
     */
    public void createIndependentPosTouchArray() {
        Array<Vector2> tempArray = new Array<Vector2>(posTouchArray.size);
        tempArray.addAll(posTouchArray);
        posTouchArray = new Array<Vector2>();
        posTouchArray.addAll(tempArray);
    }

    // Methods related to turning aircraft
    // Aircraft heading towards gameWidth/2, gameHeight/2 +- gameHeight/2/2 on x and y
    public void setRandomVelocity() {
        // The target lies within plus or minus a quarter of gameHeight of the centre on both axes;
        // x also uses gameHeight. E.g. height 480 gives plus or minus 120.
        Vector2 randomWaypoint = new Vector2(gameWidth / 2f + MathUtils.random(-gameHeight / 2f / 2f, gameHeight / 2f / 2f),
                gameHeight / 2f + MathUtils.random(-gameHeight / 2f / 2f, gameHeight / 2f / 2f));
        velocity.set(randomWaypoint.sub(positionMid)).setLength(speed);
    }

    /**
     * Line through the centre along velocity. Side 1 is the top edge, 2 the bottom, 3 the left (x
     * = 0) and 4 the right. Other values leave intersectionPoint unchanged.
     */
    public void intersectionWithScreen(int side) { // TODO should check if it goes out of bounds
        switch (side) {
            case 1:
                Intersector.intersectLines(positionMid, positionMid.cpy().add(velocity), new Vector2(0, gameHeight),
                        new Vector2(1, gameHeight), intersectionPoint);
                break;
            case 2:
                Intersector.intersectLines(positionMid, positionMid.cpy().add(velocity), new Vector2(0, 0),
                        new Vector2(1, 0), intersectionPoint);
                break;
            case 4:
                Intersector.intersectLines(positionMid, positionMid.cpy().add(velocity), new Vector2(gameWidth, 0),
                        new Vector2(gameWidth, 1), intersectionPoint);
                break;
            case 3:
                Intersector.intersectLines(positionMid, positionMid.cpy().add(velocity), new Vector2(0, 0), new Vector2(0, 1),
                        intersectionPoint);
                break;
        }
    }

    public Vector2 getIntersectionWithScreen() {
        return intersectionPoint;
    }

    public void setVelocity() { // TODO calculate how much time it took to come from A to B. If you have somehow calculated
                                // that you have made it to C deviate from point D! Now :-/

        if (posTouchArrayExists) {
            // Stores the positionMid object itself, so index 0 keeps following the aircraft.
            if (posTouchArray.size > 0)
                posTouchArray.set(0, getPositionMid()); // Set first point to current position
            if (posTouchArray.size > 1) { // If a drag was made set velocity as per waypoints
                waypoint.set(posTouchArray.get(1));
                // Index 1 is always the current target, and velocity is rebuilt toward it at the
                // current speed every frame.
                velocity = waypoint.cpy().sub(positionMid).setLength(speed);
            }
            else { // Else just keep going in same direction as before at same speed
                velocity.setLength(speed); // TODO Make this even
            }

            if (waypointReached(delta) && posTouchArray.size > 1) { // Waypoint reached?
                previousWaypoint = waypoint.cpy();

                // When the point after the reached one lies within 5 px of it, nearby points are
                // dropped in a loop that returns from the method after dropping the point at index
                // 1. The counter grows by one for each point removed.
                if (2 <= (posTouchArray.size - 1)
                        && previousWaypoint.cpy().dst(posTouchArray.get(2)) <= 5f) { // Remove multiple points in case delta > 0.021666f

                    for (int i = 1;; i++) {
                        // A < B < C (is B contained in the radius of C? NO, or C is the last element: stop)
                        if (!(previousWaypoint.cpy().dst(posTouchArray.get(i + 1)) <= 5f)
                                || i + 1 > (posTouchArray.size - 2)) {
                            posTouchArray.removeIndex(1); // The reached point goes, as in a regular turn
                            deletedWaypointsSinceLastTime += 1;
                            return;
                        }

                        previousWaypoint = waypoint.cpy();
                        if (i + 1 <= (posTouchArray.size - 3)) {
                            posTouchArray.removeIndex(i); // Removes B, put A and C in line
                            deletedWaypointsSinceLastTime += 1;
                        }
                    }

                } else { // A < B TURN! (regular turn situation if there is A and B)
                    // Regular case: drop the reached point so the next one moves to index 1.
                    previousWaypoint = waypoint.cpy();
                    posTouchArray.removeIndex(1);
                    deletedWaypointsSinceLastTime += 1;
                }
            }
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setNormalSpeed() {
        speed = normalSpeed;
    }

    public float getSpeed() {
        return speed;
    }

    public void startFinalApproach() {
        onFinal = true;
    }

    public boolean isAircraftOnFinal() {
        return onFinal;
    }

    /**
     * Shrinks only while a quarter-step shrink would stay above half the start size; the applied
     * step is a third. E.g. delta 0.03 cuts width and altitude by 1% this frame. The circles
     * follow the new width.
     */
    public void shrinkAircraftAndDescend(float delta) {
        if (aircraftWidth - aircraftWidth * delta / 4f > minAircraftWidth
                && aircraftHeight - aircraftHeight * delta / 4f > minAircraftHeight) {
            position.add(delta * aircraftWidth / 8f, delta * aircraftHeight / 8f);
            aircraftWidth -= aircraftWidth * delta / 3f;
            aircraftHeight -= aircraftHeight * delta / 3f;
            altitude -= altitude * delta / 3f;
            aircraftCircle.setRadius(aircraftWidth / 2f - 7f);
            aircraftProximityCircle.setRadius(aircraftWidth - 5f);
        }
    }

    public void slowDown(float delta) {
        // Each frame removes delta/5 of the speed, stopping before it would reach minSpeed. The
        // step distance is refreshed so the waypoint test matches the slower speed.
        if ((speed - speed * delta / 5f) > minSpeed) {
            speed -= speed * delta / 5f;
            setHalfStepDistance(delta);
        }
    }

    /**
     * Returns a copy of the centre and puts the target on the aircraft itself.
     */
    public Vector2 firstWaypoint() {
        Vector2 firstWaypoint = new Vector2(positionMid); // 1st waypoint: current mid position of the aircraft

        waypoint.set(positionMid);
        return firstWaypoint;
    }

    public void setLastWaypoint(Vector2 lastPoint) {
        posTouchArray.add(lastPoint);
    }

    /**
     * Needs at least two points; returns a copy of index 1.
     */
    public Vector2 nextWaypoint() {
        return new Vector2(posTouchArray.get(1));
    }

    // Two waypoints exactly, when there will be only 1 point left, a waypoint has been reached
    public boolean nextWaypointExists() {
        // More than two points means at least one point lies beyond the current target.
        if (posTouchArrayExists && posTouchArray.size > 2)
            return true;
        else
            return false;
    }

    public void setHalfStepDistance(float delta) {
        halfStepDistance = delta * speed;
    }

    public float halfStepDistance(float delta) {
        // Returns the value stored by the last setHalfStepDistance; delta is not read.
        return halfStepDistance;
    }

    public boolean waypointReached(float delta) {
        if (positionMid.cpy().sub(waypoint).len() <= halfStepDistance(delta))
            return true;
        else
            return false;
    }

    public void setPlannedRunway(int plannedRunway) {
        this.plannedRunway = plannedRunway;
        isRunwayAssigned = true;
    }

    public int getPlannedRunway() {
        return plannedRunway;
    }

    public boolean isRunwayAssigned() {
        return isRunwayAssigned;
    }

    public void setApproachPoint(Vector2 approachPoint) {
        this.approachPoint = approachPoint;
    }

    public Vector2 getApproachPoint() {
        return approachPoint;
    }

    public void setItWillLand(boolean itWillLand) {
        this.itWillLand = itWillLand;
        // plannedRunway keeps its value; only the assigned flag is cleared.
        if (!itWillLand)
            isRunwayAssigned = false;
    }

    public boolean itWillLand() {
        return itWillLand;
    }

    public void aircraftInProximity() {
        aircraftInProximity = true;
    }

    public void aircraftNotInProximity() {
        aircraftInProximity = false;
    }

    public boolean isAircraftInProximity() {
        return aircraftInProximity;
    }

    // An easy check of 1 point of an aircraft being within a level
    public boolean easyCheckWithinScreen() {
        if (positionMid.x > 0 && positionMid.y < gameHeight && positionMid.x < gameWidth && positionMid.y > 0)
            return true;
        else
            return false;
    }

    public void checkVisibilityOnScreenOfAircraft() {
        // 25 px inset from every edge.
        if (positionMid.x > 25f && positionMid.y < gameHeight - 25f && positionMid.x < gameWidth - 25f
                && positionMid.y > 25f)
            isClearlyVisibleOnScreen = true;
        else
            isClearlyVisibleOnScreen = false;
    }

    public boolean isAircraftClearlyVisibleOnScreen() {
        if (isClearlyVisibleOnScreen)
            return true;
        else
            return false;
    }

    public boolean canItLandOnRunway(Runway runway) {
        // A positive canLandOn needs a runway sort at least that large, e.g. 4 needs 4 or more and
        // 2 accepts 2 or more. Zero or negative accepts only negative sorts.
        if (canLandOn > 0) { // For commercial jets
            if (canLandOn <= runway.getSortOfRunway())
                return true;
            else
                return false;
        } else { // For general aviation and helicopters
            if (runway.getSortOfRunway() < 0) // Any runway + helipad
                return true;
            else
                return false; // TODO Incorrect implementation. Nonetheless works at the moment.
        }
    }

    /**
     * Within 20 px of an edge and heading outward, velocity snaps to an axis at the current speed:
     * left edge goes up, top goes right, right goes down, bottom goes left. Corners are checked
     * first, so the aircraft circles clockwise along the border.
     */
    public void checkWithinBorders() {
        boolean left = positionMid.x < 20f; // Border thickness of 20
        boolean up = positionMid.y > gameHeight - 20f;
        boolean right = positionMid.x > gameWidth - 20f;
        boolean down = positionMid.y < 20f;

        boolean velocityRight = velocity.x > 0;
        boolean velocityLeft = velocity.x < 0;
        boolean velocityUp = velocity.y > 0;
        boolean velocityDown = velocity.y < 0;

        if (left) {
            if (up && (velocityUp || velocityLeft))
                velocity.set(speed, 0); // Go right! (while being in upper left corner!)
            else if (velocityLeft) // Go up! (while being in left side of screen, except upper left corner)
                velocity.set(0, speed);
        }

        if (up && !left) {
            if (right && (velocityUp || velocityRight)) // go down! (from left to right)
                velocity.set(0, -speed);
            else if (velocityUp ) // go right! (from top of screen, except from corner)
                velocity.set(speed, 0);
        }

        if (right && !up) {
            if (down && (velocityRight || velocityDown)) // go left! (from top right corner to bottom right)
                velocity.set(-speed, 0);
            else if (velocityRight) // go down! (from right)
                velocity.set(0, -speed);
        }

        if (down && !right && !left && velocityDown) // go left! (from right to left)
            velocity.set(-speed, 0);
    }

    public void resetIter() {
        iter.reset();
    }

    public boolean iterExists() {
        return iterExists;
    }

    public int getMoney() {
        return money;
    }

    // Methods related to rotating

    public void setFirstTouchDrag() {
        firstTouchDrag = true;
    }

    public Array<Vector2> getPath() {
        return posTouchArray;
    }

    public void setCorrectDirection() {
        // Sets the heading at once, with no easing.
        direction = velocity.angle();
        previousDirection = direction;
    }

    public void changeDirection(float delta) {
        // Eases direction toward the velocity angle at 3.4 times the remaining gap per second,
        // e.g. 90 degrees off at delta 0.016 turns about 4.9 degrees. Velocities of length 1 or
        // less leave the heading as it is.
        if (velocity.len() > 1) { // Keep some error margin for following a point

            targetDirection = velocity.angle();

            // Single wrap only, enough for the one-frame overshoot past 0 or 360.
            if (previousDirection < 0)
                previousDirection += 360;
            if (previousDirection > 360)
                previousDirection -= 360;

            float difference = Math.abs(targetDirection - previousDirection); // Something like 360 or 180 for relative jump

            while (difference > 180) {
                difference -= 360;
                if (Math.abs(difference) > 180)
                    difference += 180;
            }

            difference = Math.abs(difference);
            float differenceOverTime = difference * delta * 3.4f; // Small value to give it acceleration

            // The sign and size of the raw gap pick the turn side, e.g. target 10 from 350 gives
            // -340 and turns up through 360, which is wrapped next frame.
            if (targetDirection - previousDirection > -360 && targetDirection - previousDirection < -180) { // Turn clock-wise. Number will be exceeded by 360degrees
                direction = previousDirection + differenceOverTime;

            } else if (targetDirection - previousDirection >= -180 && targetDirection - previousDirection < 0) { // Turn counter clock-wise
                direction = previousDirection - differenceOverTime;

            } else if (targetDirection - previousDirection > 0 && targetDirection - previousDirection <= 180) { // Turn from bottom left clock-wise, counter clock-wise
                direction = previousDirection + differenceOverTime;

            } else if (targetDirection - previousDirection > 180 && targetDirection - previousDirection < 360) { // Turn from top right clock-wise, counter clock-wise
                direction = previousDirection - differenceOverTime;
            }

            previousDirection = direction;
        }
    }

    // Some getters...
    public float getDirection() {
        return direction;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public float getMidX() {
        return positionMid.x;
    }

    public float getMidY() {
        return positionMid.y;
    }

    public float getAircraftWidth() {
        return aircraftWidth;
    }

    public float getAircraftHeight() {
        return aircraftHeight;
    }

    public Vector2 getPositionMid() {
        return positionMid;
    }

    public float getAltitude() {
        return altitude;
    }

    public int getLivery() {
        return livery;
    }

    public boolean arrayExists() {
        return posTouchArrayExists;
    }

    public Vector2 getPreviousWaypoint() {
        return previousWaypoint;
    }

    public Vector2 getWaypoint() {
        return waypoint;
    }

    public Circle getAircraftCircle() {
        return aircraftCircle;
    }

    public Circle getAircraftProximityCircle() {
        return aircraftProximityCircle;
    }

    // Methods related to selecting/deselecting the background of an aircraft

    public boolean getShowDirection() {
        return showDirection;
    }

    public void setAircraftSelected() {
        isSelected = true;
    }

    public void setAircraftDeselect() {
        isSelected = false;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getNameOfType() {
        return nameOfType;
    }

    public int getCanLandOn() {
        return canLandOn;
    }

    public int getAmountAircraftType() {
        return AMOUNTAIRCRAFTTYPE;
    }

    /**
     * Clears what initialize does not set up again: the landing, selection and approach point.
     */
    @Override
    public void reset() {
        itWillLand = false;
        isSelected = false;
        approachPoint = null;
    }
}
