/*
 * Sets oldtimer values before the shared setup; canLandOn 2 accepts runways of sort 2 or higher.
 */
package bussy.pigeon.objects.aircraft;

public class Oldtimer extends Aircraft {

    @Override
    public void initialize(float x, float y, float gameWidth, float gameHeight) {
        nameOfType = "Oldtimer";
        normalSpeed = 27f;
        aircraftWidth = 60f;
        aircraftHeight = 60f;
        canLandOn = 2;
        money = 25;
        livery = 1;
        super.initialize(x, y, gameWidth, gameHeight);
    }
}
