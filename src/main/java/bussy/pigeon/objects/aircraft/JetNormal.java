/*
 * Sets jet values before the shared setup; canLandOn 3 accepts any runway whose sort is 3 or
 * higher.
 */
package bussy.pigeon.objects.aircraft;

public class JetNormal extends Aircraft {

    @Override
    public void initialize(float x, float y, float gameWidth, float gameHeight) {
        nameOfType = "Shorthaul Jet";
        normalSpeed = 50f;
        aircraftWidth = 80f;
        aircraftHeight = 80f;
        canLandOn = 3;
        money = 100;
        livery = 1;
        super.initialize(x, y, gameWidth, gameHeight);
    }
}
