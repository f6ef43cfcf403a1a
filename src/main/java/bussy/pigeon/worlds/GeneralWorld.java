package bussy.pigeon.worlds;

import bussy.pigeon.objects.Runway;
import bussy.pigeon.objects.aircraft.Aircraft;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;

// Parent Class doing basic planing stuff, managing runways etc.
public class GeneralWorld {

    protected Preferences preferences;
    protected float gameWidth, gameHeight; // Screen width and height
    protected Array<Runway> runwayArray;
    protected Aircraft aircraftForAnalyze; // used for helper calculations

    protected Array.ArrayIterator<Runway> runwayIter;

    public GeneralWorld(float gameWidth, float gameHeight) {
        preferences = Gdx.app.getPreferences("Data");
        this.gameWidth = gameWidth;
        this.gameHeight = gameHeight;
        runwayArray = new Array<Runway>();
        buildRunwayArray();
        aircraftForAnalyze = new Aircraft();
        runwayIter = new Array.ArrayIterator<Runway>(runwayArray);
    }

    // build the runway array from the saved preferences
    public void buildRunwayArray() {
        // The array is cleared in place, so runwayIter created in the constructor keeps pointing
        // at it.
        runwayArray.clear();

        // The saved slots are 1 to 10, and a slot counts only if its RunwayX key exists. Empty
        // slots are skipped, so an array index can differ from the slot number i passed to Runway.
        for (int i = 1; i <= 10; i++) { // check for up to 10 saved runways
            if (preferences.contains("RunwayX" + i)) {
                runwayArray.add(new Runway(preferences.getFloat("RunwayX" + i), preferences.getFloat("RunwayY" + i), preferences.getInteger("RunwayDirection" + i), preferences.getInteger("RunwaySort" + i), i));
            }
        }
    }

    // Advances the world by one frame; each world that changes over time overrides it.
    public void update(float delta) {
    }

    public Array<Runway> getRunwayArray() {
        return runwayArray;
    }
}
