package bussy.pigeon.objects.aircraft;

/**
 * Bush plane: propeller aircraft that can land on runway type 1.
 */
public class PropellerBush extends Aircraft {

    public PropellerBush(){
    }

    @Override
    public void initialize(float x, float y, float gameWidth, float gameHeight){
        nameOfType = "Bush plane";
        normalSpeed = 30;
        aircraftWidth = 60;
        aircraftHeight = 60;
        canLandOn = 1;
        money = 7;
        livery = 1;
        // Type values are assigned before super.initialize runs, so it already sees this bush
        // plane's values.
        super.initialize(x,y,gameWidth,gameHeight);
    }
}
