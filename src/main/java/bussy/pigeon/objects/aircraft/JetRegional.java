/*
 * Sets regional jet values, with a livery of 1 or 2 picked at random, before the shared setup
 * reads them.
 */
package bussy.pigeon.objects.aircraft;

import com.badlogic.gdx.math.MathUtils;

public class JetRegional extends Aircraft {

    @Override
    public void initialize(float x, float y, float gameWidth, float gameHeight) {
        nameOfType = "Regional Jet";
        normalSpeed = 44f;
        aircraftWidth = 75f;
        aircraftHeight = 75f;
        canLandOn = 3;
        money = 50;
        livery = MathUtils.random(1, 2);
        super.initialize(x, y, gameWidth, gameHeight);
    }
}
