/*
 * Configures a slow helicopter and turns its rotor by 10 on each update, after the shared movement
 * step, whatever delta is.
 */
package bussy.pigeon.objects.aircraft;

public class HeliSimple extends Aircraft {
    private int rotorRotation;

    @Override
    public void initialize(float x, float y, float gameWidth, float gameHeight) {
        nameOfType = "Simple Heli";
        normalSpeed = 20f;
        aircraftWidth = 70f;
        aircraftHeight = 70f;
        canLandOn = -11;
        money = 5;
        rotorRotation = 0;
        livery = 1;
        // Must follow the fields above; speed 20 gives a minimum of 20/3 = 6.67, which the shared
        // setup raises to its floor of 15.
        super.initialize(x, y, gameWidth, gameHeight);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        rotorRotation += 10;
    }

    public int getRotorRotation() {
        return rotorRotation;
    }
}
