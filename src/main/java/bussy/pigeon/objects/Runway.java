package bussy.pigeon.objects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * A runway or helipad on the map.
 *
 * midWithBegin is the position (lower left corner) plus half the size of the runway.
 * runwayCenterlineDirection is the direction of the centerline (->.setLength to define line length).
 * thresholdMid is the threshold midpoint of the runway for landing, the approach point lies 10.5
 * and the intermediate point 27 in front of it. The intermediate point is to align runway and aircraft.
 * Helipads use the center for all these points.
 */
public class Runway {
	
	private int runwayNr;
    private final int DIST = 15;
    private Vector2 position;
    private int direction;
    private int sortOfRunway;
    private final int MAXUPGRADERWY = 4;
    /**
     * Pads use sorts -11 to -9 and runways 1 to 4. These two constants are the highest sort of
     * each kind, returned by getMaxUpgrade.
     */
    private final int MAXUPGRADEPAD = -9;
    /**
     * Both are final, so every case of the constructor switch must assign WIDTH and LENGTH exactly
     * once.
     */
    private final int WIDTH;
    private final int LENGTH;
    private String nameRunwayType;
    private Rectangle runwayRectangle;
    private Vector2 midWithBegin;
    private Vector2 runwayCenterlineDirection;
    private Vector2 thresholdMid;
    private Vector2 thresholdEndOfRunway;
    private Vector2 approachPoint;
    private Vector2 intermediatePoint;

    public Runway(float x, float y, int dir, int sort, int runwayNr) {
        position = new Vector2(x, y);
        direction = dir; //in °
        sortOfRunway = sort;
        setRunwayNr(runwayNr);
        //Pads have negative sortOfRunway values
        switch(sortOfRunway) {
            case -11:
                WIDTH = 64;
                LENGTH = 64;
                nameRunwayType = "Dirt Helipad";
                break;
            case -10:
                WIDTH = 64;
                LENGTH = 64;
                nameRunwayType = "Grass Helipad";
                break;
            case -9:
                WIDTH = 64;
                LENGTH = 64;
                nameRunwayType = "Concrete Helipad";
                break;
            case 1:
                WIDTH = 104;
                LENGTH = 168;
                nameRunwayType = "Basic Airstrip";
                break;
            case 2:
                WIDTH = 104;
                LENGTH = 168;
                nameRunwayType = "Grass Runway";
                break;
            case 3:
                WIDTH = 104;
                LENGTH = 168;
                nameRunwayType = "Local Airport Runway";
                break;
            case 4:
                WIDTH = 104;
                LENGTH = 168;
                nameRunwayType = "International Airport Runway";
                break;
            default:
                WIDTH = 128;
                LENGTH = 128;
                nameRunwayType = "Unknown";
                break;
        }
        runwayRectangle = new Rectangle(position.x, position.y, WIDTH, LENGTH);
        updateRunway();
    }
    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public void setRunwayDirection(int dir) {
        direction = dir;
        updateRunway();
    }

    //Thresholds etc.
    public void updateRunway() {
    	// The rectangle and position change in place. The centerline, both thresholds and the
    	// approach and intermediate points become new vectors, so references fetched earlier from
    	// their getters keep the old values.
    	runwayRectangle.set(position.x, position.y, WIDTH, LENGTH);
        // WIDTH and LENGTH are even, so the int halves are exact: (52, 84) for runways and (32,
        // 32) for pads.
        midWithBegin = position.cpy().add(WIDTH/2,LENGTH/2);
        // (sin(-dir), cos dir) is a unit vector: 0° points to +y and 90° to -x.
        runwayCenterlineDirection = new Vector2(MathUtils.sinDeg(-direction),MathUtils.cosDeg(direction));
        // setLength changes the centerline vector itself, so each step sets its length before
        // using it. Afterwards it is left at length 27 (zero for pads).
        thresholdMid = new Vector2(midWithBegin.cpy().sub(runwayCenterlineDirection.setLength(LENGTH/2)));
        thresholdEndOfRunway = new Vector2(midWithBegin.cpy().add(runwayCenterlineDirection.setLength(LENGTH/2)));
        // For a runway at (0, 0) with direction 0: threshold (52, 0), end (52, 168), approach (52,
        // -10.5) and intermediate (52, -27).
        approachPoint = new Vector2(thresholdMid.cpy().sub(runwayCenterlineDirection.setLength(10.5f)));
        intermediatePoint = new Vector2(thresholdMid.cpy().sub(runwayCenterlineDirection.setLength(27)));
        if(sortOfRunway < 0) {
            //Helipads don´t need a separate landing point, thus runway center
            runwayCenterlineDirection.set(0,0);
            thresholdMid.set(midWithBegin);
            thresholdEndOfRunway.set(midWithBegin);
            approachPoint.set(midWithBegin);
            intermediatePoint.set(midWithBegin);
        }
    }

    public int getRunwayDirection() {
        return direction;
    }
    
    /**
     * Getters return the stored vectors, not copies, so changing them changes this runway.
     */
    public Vector2 getApproachPoint() {
    	return approachPoint;
    }
    public Vector2 getIntermediatePoint() {
    	return intermediatePoint;
    }
    public Vector2 getThresholdMid() { return thresholdMid; }
    public Vector2 getThresholdEndOfRunway() {
    	return thresholdEndOfRunway;
    }
    public Vector2 getRunwayCenterline() { return runwayCenterlineDirection; }

    public String getNameRunwayType() {return nameRunwayType;}

    public int getSortOfRunway() {
        return sortOfRunway;
    }

    public float getLength() {
        return LENGTH;
    }

    public float getWidth() {
        return WIDTH;
    }

    public Rectangle getRunwayRectangle() {
        return runwayRectangle;
    }

    public void setPosition(Vector2 newPos) {
        // Copies the coordinates, so the caller's vector is not shared.
        position.set(newPos);
        updateRunway();
    }

    /**
     * Returns the center of the runway.
     */
    public Vector2 getMid() {
        // Builds a new vector on each call.
        return position.cpy().add(WIDTH/2,LENGTH/2);
    }

    public void setRunwayNr(int number) {
        runwayNr = number;
    }

    public int getRunwayNr() {
        return runwayNr;
    }

    public void increaseSortOfRunway() {
        // No bound check here; getMaxUpgrade gives the limit. WIDTH, LENGTH and nameRunwayType
        // keep their constructor values when the sort changes.
        sortOfRunway = sortOfRunway + 1;
    }

    public void decreaseSortOfRunway() {
        sortOfRunway = sortOfRunway - 1;
    }

    public int getMaxUpgrade() {
        if ( sortOfRunway > 0 ) {
            return MAXUPGRADERWY;
        } else {
            return MAXUPGRADEPAD;
        }
    }

    public int getDIST() {
        return DIST;
    }
}
