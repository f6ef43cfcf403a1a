/*
 * Sets up the single-engine propeller type with speed 35, a 60 by 60 size, landing class 2, money
 * 15 and livery 1, then hands position and game size to the base initialize.
 */
package bussy.pigeon.objects.aircraft;

/**
 * Single-Engine propeller aircraft.
 */
public class PropellerSep extends Aircraft {

    public PropellerSep(){
    }

    @Override
    public void initialize(float x, float y, float gameWidth, float gameHeight){
        nameOfType = "Single-Engine";
        normalSpeed = 35;
        aircraftWidth = 60;
        aircraftHeight = 60;
        canLandOn = 2;
        money = 15;
        livery = 1;
        super.initialize(x,y,gameWidth,gameHeight);
    }
}
