/*
 * Lets the player draw flight paths for aircraft with one finger. touchDown picks the nearest
 * aircraft within TOUCHSENSITIVITY, nearly stops it and marks it selected in the world.
 * touchDragged converts each move to world coordinates and clamps it inside the border margin;
 * once a point is far enough from the last one, saveTrace appends it, rounds a corner and hands
 * the list to the aircraft. touchUp or stopTouchInput ends the stroke, smooths the tail harder if
 * the world says the path lands, and deselects. stepCounter, posTouchArray and the selection flags
 * are shared across these calls, so each stroke must begin with touchDown.
 */
package bussy.pigeon.input;

import bussy.pigeon.objects.aircraft.Aircraft;
import bussy.pigeon.worlds.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class InputGame extends GeneralInput
{
    //Game
    private GameWorld world;

    /**
     * Read from the world once in the constructor. touchDown scans it through iterAircraft and
     * resets the iterator after each scan, so the next touch starts from the first aircraft again.
     */
    private Array<Aircraft> aircraftArray;
    private Array.ArrayIterator<Aircraft> iterAircraft;
    /**
     * Waypoints of the current stroke in world coordinates. The list is cleared on each accepted
     * touchDown and changed in place by smoothPath.
     */
    private Array<Vector2> posTouchArray;

    /**
     * The last point accepted as a waypoint, seeded with the selected aircraft's centre. The
     * initial (-50,-50) lies outside the clamped play area.
     */
    private Vector2 previousPosTouch;

    private boolean firstTouch;


    private int fingerAlreadyDown;
    /**
     * Index into posTouchArray of the next corner smoothPath will round. It starts at 1 for each
     * stroke because the first point has no predecessor.
     */
    private int stepCounter;

    //aircraft Selected
    private Aircraft aircraftSelected;
    private int aircraftNrSelected;
    private boolean isAircraftSelected;
    /**
     * Set on selection so that the first drag that finds the aircraft's own iterator resets it
     * exactly once.
     */
    private boolean aircraftIterShouldReset;

    //#######################################################
    //Variables to adjust:
    private int TOLERANCE;
    /**
     * TOLERANCE is the margin kept from each border. WAYPOINTDISTANCE is the spacing a drag must
     * exceed before a new waypoint is stored. TOUCHSENSITIVITY is the radius within which a touch
     * can pick an aircraft.
     */
    private int WAYPOINTDISTANCE;
    private final int TOUCHSENSITIVITY;

    public InputGame(GameWorld world, float gameWidth, float gameHeight, float scaleFactorX, float scaleFactorY)
    {
        super(world, gameWidth, gameHeight, scaleFactorX, scaleFactorY);

        this.world = world;

        aircraftArray = world.getAircraftArray();
        iterAircraft = new Array.ArrayIterator<Aircraft>(aircraftArray);
        posTouchArray = new Array<Vector2>(0);

        previousPosTouch = new Vector2(-50,-50);
        firstTouch = false;

        aircraftNrSelected = 0;
        isAircraftSelected = false;
        aircraftIterShouldReset = false;

        TOLERANCE = 30;
        WAYPOINTDISTANCE = 20;
        TOUCHSENSITIVITY = 100;
        // Nothing is selected yet, so this only sends the world a false selection flag.
        setIsAircraftSelected();
    }

    @Override
    public boolean keyDown(int keycode)
    {
        // Unlike the other screens' handlers, this logs the key and returns false without calling
        // the base handler.
        Gdx.app.log("Input", "Key Down");
        return false;
    }


    //#######################################################
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        // Only the first finger (pointer 0) can start a selection, and only when no selection is
        // active and at least one aircraft exists.
        if(!isAircraftSelected && aircraftArray.size>0 && (pointer<1))
        {
            super.touchDown(screenX, screenY, pointer, button);

            //Find the aircraft closest to the touch within the touch sensitivity
            Aircraft lastTouchedAircraft = aircraftArray.get(0);
            // Keeps the aircraft whose centre is strictly closer than the best distance so far,
            // starting from TOUCHSENSITIVITY. With centres at 120, 80 and 40 units, 120 is
            // rejected, 80 is taken and then replaced by 40.
            float previousDistanceFromAircraft = TOUCHSENSITIVITY;
            boolean inTouchRange = false;
            while(iterAircraft.hasNext())
            {
                Aircraft currentAircraft = iterAircraft.next();
                if(positionClick.cpy().sub(currentAircraft.getPositionMid()).len() < previousDistanceFromAircraft)
                {
                    previousDistanceFromAircraft = positionClick.cpy().sub(currentAircraft.getPositionMid()).len();
                    lastTouchedAircraft = currentAircraft;
                    inTouchRange = true;
                }
            }

            if(inTouchRange)
            {
                // An aircraft already on final cannot be picked. In that case nothing is selected,
                // and stopTouchInput is not called either.
                if((positionClick.cpy().sub(lastTouchedAircraft.getPositionMid()).len() <= TOUCHSENSITIVITY) && !lastTouchedAircraft.isAircraftOnFinal())
                {
                    previousPosTouch = lastTouchedAircraft.getPositionMid().cpy();
                    aircraftSelected = lastTouchedAircraft;
                    // A tiny non-zero speed holds the aircraft almost still while the path starts.
                    // touchDragged restores normal speed once the first waypoint is stored.
                    aircraftSelected.setSpeed(0.00001f);
                    isAircraftSelected = true;
                    setIsAircraftSelected();
                    aircraftSelected.clearPosTouchArray();
                    aircraftSelected.resetDeletedWaypointsSinceLastTime();
                    aircraftSelected.setFirstTouchDrag();
                    aircraftSelected.setItWillLand(false);
                    aircraftIterShouldReset = true;
                }
            }
            else
            {
                // Nothing is selected on this branch, so this only tells the world that no
                // aircraft is selected.
                stopTouchInput();
            }

            //General Steps
            stepCounter = 1;
            iterAircraft.reset();
            posTouchArray.clear();
        }
        else
        {
            // Reached when a stroke is already active, when a second finger touches, or when there
            // are no aircraft. An active stroke is finished as if the finger had been released.
            stopTouchInput();
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer)
    {

        if(isAircraftSelected && (pointer<1))        //If an Aircraft is selected, it will be controlled
        {
            //Process Coordinates given by the input (the coordinate system is flipped. x is the same but y has to be flipped)
            float worldX = screenX * scaleFactorX;
            // Screen y grows downwards and world y grows upwards, so y is flipped before scaling.
            // With a height of 800, screenY 100 and scaleFactorY 0.5, world y is (800-100)*0.5 =
            // 350.
            float worldY = (Gdx.graphics.getHeight()-screenY) * scaleFactorY;

            Vector2 positionTouchNew = new Vector2(worldX, worldY);
            positionTouchNew = setWithinBorders(positionTouchNew);

            // Drops moves within WAYPOINTDISTANCE of the last stored point, so stored waypoints
            // lie more than that distance apart.
            if(previousPosTouch.dst(positionTouchNew)>WAYPOINTDISTANCE)
            {
                saveTrace(positionTouchNew);
                previousPosTouch = positionTouchNew.cpy();
                aircraftSelected.setNormalSpeed();
            }

            // Resets the aircraft's iterator only once per selection, on the first drag after the
            // aircraft's iterator exists.
            if(aircraftIterShouldReset && aircraftSelected.iterExists())
            {
                aircraftSelected.resetIter();
                aircraftIterShouldReset = false;
            }
        }

        return false;
    }


    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        if(isAircraftSelected)
        {
            //Process Coordinates given by the input (the coordinate system is flipped. x is the same but y has to be flipped)
            Vector2 positionLastTouch = new Vector2(screenX * scaleFactorX, (Gdx.graphics.getHeight()-screenY) * scaleFactorY);

            //Check if aircraft is landing
            boolean itWillLand = world.willItLand(aircraftSelected, positionLastTouch);

            if(itWillLand)
            {
                //Smooth the end of the path
                if(posTouchArray.size>6)
                {
                    stepCounter = posTouchArray.size-5;
                    while(stepCounter<=posTouchArray.size-3)
                    {
                        smoothPath(0.5f);
                    }
                }
                else
                {
                    Gdx.app.log("InputGame: touchUp: ", "posTouchArray out of Range");
                }
            }

            aircraftSelected.createIndependentPosTouchArray();

        }

        // Runs even when nothing was selected, so the world's selection flag is cleared on every
        // release.
        setAircraftDeselect();
        fingerAlreadyDown--;
        return false;
    }

    /**
     * Ends a stroke without a release event, using the last stored waypoint in place of the
     * release position. If no waypoints exist, the landing check and smoothing are skipped, but
     * the world is still told to deselect.
     */
    public void stopTouchInput()
    {
        if(isAircraftSelected && (posTouchArray.size>0))
        {
            Vector2 positionLastTouch = new Vector2(posTouchArray.peek());
            //Check if aircraft is landing
            boolean itWillLand = world.willItLand(aircraftSelected, positionLastTouch);

            if(itWillLand)
            {
                //Smooth the end of the path
                if(posTouchArray.size>6)
                {
                    stepCounter = posTouchArray.size-5;
                    while(stepCounter<=posTouchArray.size-3)
                    {
                        smoothPath(0.5f);
                    }
                }
                else
                {
                    Gdx.app.log("InputGame: touchUp: ", "posTouchArray out of Range");
                }
            }
            aircraftSelected.createIndependentPosTouchArray();

        }
        setAircraftDeselect();
    }


    /**
     * Lowers stepCounter by the number of waypoints the aircraft reports as deleted since the last
     * call, runs one lighter smoothing pass with factor 0.45, then gives the list to the aircraft.
     */
    public void saveTrace(Vector2 positionTouchNew)
    {
        posTouchArray.add(positionTouchNew);

        stepCounter -= aircraftSelected.getDeletedWaypointsSinceLastTime();
        smoothPath(0.45f);
        aircraftSelected.setPath(posTouchArray);
    }

    /**
     * Rounds the corner at stepCounter four times. Each round replaces the current point with two:
     * one at (1-factor) of the way from the previous point, and one at factor of the way towards
     * the next. With factor 0.5, previous (0,0), current (10,0) and next (10,10), the first round
     * gives (5,0) and (10,5). Needs more than two points and 1 <= stepCounter <= size-2; otherwise
     * it only logs.
     */
    public void smoothPath(float factor)
    {
        Vector2 currentTouchPos, previousTouchPos, nextTouchPos, insertPoint, insertNextPoint;
        insertPoint = new Vector2();

        float dstRightPrevious, dstRightNext;

        currentTouchPos = new Vector2();
        previousTouchPos = new Vector2();
        nextTouchPos = new Vector2();
        insertNextPoint = new Vector2();

        int posTouchArraySize = posTouchArray.size;

        if(posTouchArray.size>2)
        {
            if((stepCounter<=posTouchArray.size-2) && (stepCounter>0))
            {
                for(int i=0; i<=3; i++)
                {
                    currentTouchPos = posTouchArray.get(stepCounter);
                    previousTouchPos = posTouchArray.get(stepCounter-1);
                    nextTouchPos = posTouchArray.get(stepCounter+1);

                    dstRightPrevious = previousTouchPos.dst(currentTouchPos);
                    dstRightNext = nextTouchPos.dst(currentTouchPos);

                    insertPoint = previousTouchPos.cpy().add(currentTouchPos.cpy().sub(previousTouchPos).setLength(dstRightPrevious*(1-factor)));
                    insertNextPoint = nextTouchPos.cpy().sub(nextTouchPos.cpy().sub(currentTouchPos).setLength(dstRightNext*(1-factor)));


                    // The insert shifts the old current point to stepCounter+1, where set
                    // overwrites it, so the next round cuts the new, smaller corner at
                    // insertPoint.
                    posTouchArray.insert(stepCounter, insertPoint);
                    posTouchArray.set(stepCounter+1, insertNextPoint);
                }
                // Four rounds added four points, so skipping five moves past the rounded corner.
                stepCounter+=5;
            }
            else
            {
                Gdx.app.log("InputGame: smoothPath: ", "stepCounter OutOfRange");
            }

        }

    }

    /**
     * Clamps v in place to the rectangle lying TOLERANCE inside the game area and returns the same
     * object. With TOLERANCE 30 and gameWidth 480, an x of 10 becomes 30 and an x of 470 becomes
     * 450.
     */
    public Vector2 setWithinBorders(Vector2 v)
    {
        if(v.x<TOLERANCE)        v.x = TOLERANCE;
        if(v.y>gameHeight-TOLERANCE)   v.y = gameHeight-TOLERANCE;
        if(v.x>gameWidth-TOLERANCE)    v.x = gameWidth-TOLERANCE;
        if(v.y<TOLERANCE)        v.y = TOLERANCE;

        return v;
    }

    @Override
    public void resize(float width, float height)
    {
        super.resize(width, height);
    }

    private void setIsAircraftSelected()
    {
        world.setIsAircraftSelected(isAircraftSelected);
        if(isAircraftSelected)
        {
            world.setAircraftSelected(aircraftSelected);
        }
    }

    /**
     * Always clears the world's flag, but passes a specific aircraft to the world only when one
     * was selected.
     */
    private void setAircraftDeselect()
    {
        world.setIsAircraftSelected(false);
        if(isAircraftSelected)
        {
            world.setAircraftDeselect(aircraftSelected);
        }
        isAircraftSelected = false;
    }

}
