/*
 * Sets up the military fighter type with speed 60, a 65 by 65 size, landing class 4, money 200 and
 * livery 1, then calls the base initialize.
 */
package bussy.pigeon.objects.aircraft;

/**
 * Military Fighter aircraft.
 */
public class Special extends Aircraft {

    public Special(){
    }

    @Override
    public void initialize(float x, float y, float gameWidth, float gameHeight){
        nameOfType = "Military Fighter";
        normalSpeed = 60;
        aircraftWidth = 65;
        aircraftHeight = 65;
        canLandOn = 4;
        money = 200;
        livery = 1;
        super.initialize(x,y,gameWidth,gameHeight);
    }
}
