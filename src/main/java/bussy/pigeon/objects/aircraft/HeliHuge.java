/*
 * Configures a large transport helicopter and turns its rotor by 10 on each update, after the
 * shared movement step has run.
 */
package bussy.pigeon.objects.aircraft;

public class HeliHuge extends Aircraft {
    private int rotorRotation;

    @Override
    public void initialize(float x, float y, float gameWidth, float gameHeight) {
        nameOfType = "Transport Heli";
        normalSpeed = 25f;
        aircraftWidth = 80f;
        aircraftHeight = 80f;
        canLandOn = -9;
        money = 70;
        rotorRotation = 0;
        livery = 1;
        // Goes last because the shared setup reads normalSpeed and size; negative canLandOn lets
        // it land only where the runway sort is below zero.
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
