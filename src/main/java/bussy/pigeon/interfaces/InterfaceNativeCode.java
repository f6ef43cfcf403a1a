package bussy.pigeon.interfaces;

/**
 * Each platform launcher supplies its own implementation of these calls.
 */
public interface InterfaceNativeCode {
    /* Functions implemented by the platform-specific code. */

    public void rateNow();

}
