/*
 * Sets up the twin-engine propeller type with speed 38, a 60 by 60 size, landing class 2, money 20
 * and livery 1, then hands position and game size to the base initialize.
 */
package bussy.pigeon.objects.aircraft;

/**
 * Twin-Engine propeller aircraft.
 */
public class PropellerMep extends Aircraft {

    public PropellerMep(){
    }

    @Override
    public void initialize(float x, float y, float gameWidth, float gameHeight){
        nameOfType = "Twin-Engine";
        normalSpeed = 38;
        aircraftWidth = 60;
        aircraftHeight = 60;
        canLandOn = 2;
        money = 20;
        livery = 1;
        super.initialize(x,y,gameWidth,gameHeight);
    }
}
