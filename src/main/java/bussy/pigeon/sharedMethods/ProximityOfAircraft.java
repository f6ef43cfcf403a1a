/*
 * Declares a class with no fields and only a no-argument constructor that does nothing.
 */
package bussy.pigeon.sharedMethods;

public class ProximityOfAircraft {

    public ProximityOfAircraft() {
    }
}
