/*
 * Sets a long-haul jet's values before the shared setup, which reads them for speed, size and
 * circles.
 */
package bussy.pigeon.objects.aircraft;

public class JetBig extends Aircraft {

    @Override
    public void initialize(float x, float y, float gameWidth, float gameHeight) {
        nameOfType = "Longhaul Jet";
        normalSpeed = 53f;
        aircraftWidth = 85f;
        aircraftHeight = 85f;
        canLandOn = 4;
        money = 150;
        livery = 1;
        super.initialize(x, y, gameWidth, gameHeight);
    }
}
