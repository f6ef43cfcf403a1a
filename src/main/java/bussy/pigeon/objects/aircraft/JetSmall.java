/*
 * Sets private jet values before the shared setup; its minimum speed is 46/3 = 15.33, inside the
 * 15 to 18 clamp.
 */
package bussy.pigeon.objects.aircraft;

public class JetSmall extends Aircraft {

    @Override
    public void initialize(float x, float y, float gameWidth, float gameHeight) {
        nameOfType = "Private Jet";
        normalSpeed = 46f;
        aircraftWidth = 75f;
        aircraftHeight = 75f;
        canLandOn = 3;
        money = 70;
        livery = 1;
        super.initialize(x, y, gameWidth, gameHeight);
    }
}
