/*
 * Drives the unlock screen from a stored career level and balance. It taps aircraft images and the
 * Unlock button, then checks the labels, the remaining money and the "AircraftUnlocked" digit
 * string in "Money2". The airport test builds UpgradeAircraftWorld directly from the stored level
 * and runways and checks whether it reports the airport ready.
 */
package bussy.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import bussy.pigeon.worlds.UpgradeAircraftWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;

public class UnlockAircraftTest extends GameTestSupport {

    private void openUnlockAircraft(int level, long money) {
        storeLevel(level);
        // The balance is written before the game starts, so the screen reads it when it opens.
        Gdx.app.getPreferences("Money2").putLong("TotalMoney", money).flush();
        startGameAfterFirstLaunch();
        tap("Unlock Aircraft");
    }

    /** Taps the image of an aircraft, in whichever variant the screen shows it. */
    private void tapAircraft(String name) {
        render();
        // Images are matched by the file name of their texture, with or without the unlockAircraft
        // folder and with any suffix after an underscore. This way any variant of the same
        // aircraft matches.
        tap(findActor(Image.class, image -> image.getDrawable() instanceof TextureRegionDrawable
                && gameMain.assets.assetManager.getAssetFileName(((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture())
                .matches("(unlockAircraft/)?" + name + "(_.*)?\\.png")));
    }

    private String unlocked() {
        return Gdx.app.getPreferences("Money2").getString("AircraftUnlocked");
    }

    @Test
    public void unlockPaysAndStoresTheSelectedAircraft() {
        openUnlockAircraft(6, 400);
        tapAircraft("propellerSep");
        assertNotNull(findLabel("Single-Engine"));
        assertNotNull(findLabel("Landing Revenue: 15 $"));
        assertNotNull(findLabel("Runway Required: Grass Runway"));
        assertNotNull(findLabel("200 $"));

        tap("Unlock");
        // 400 - 200 = 200, and the fourth digit now also reads 1.
        assertEquals(200, money());
        assertEquals("100110000000", unlocked());
        assertNotNull(findLabel("Already Unlocked"));

        // A second Unlock on an aircraft already owned charges nothing.
        tap("Unlock");
        assertEquals(200, money());
    }

    @Test
    public void anAircraftAboveTheCareerLevelStaysLocked() {
        openUnlockAircraft(6, 5000);
        tapAircraft("propellerMep");
        // Level 6 is below the 9 this type needs, so neither the money nor the digit string
        // changes.
        assertNotNull(findLabel("You have to be at career level 9 or higher"));
        tap("Unlock");
        assertEquals("100100000000", unlocked());
        assertEquals(5000, money());
    }

    @Test
    public void theAirportIsReadyOnlyWithEveryPadAndRunwayTheLevelNeeds() {
        storeLevel(1); // heli basic only
        storeRunway(1, 700, 300, 4);
        // One runway of sort 4 is not enough for level 1; adding a second of sort -11 makes the
        // airport ready.
        assertFalse(new UpgradeAircraftWorld(1280, 720).isAirportReadyForLevel());
        storeRunway(2, 300, 300, -11);
        assertTrue(new UpgradeAircraftWorld(1280, 720).isAirportReadyForLevel());

        storeLevel(80); // the longhaul jet needs sort 4
        // Runway 1 is stored again with a lower sort than the level asks for, so the airport is
        // not ready.
        storeRunway(1, 700, 300, 3);
        assertFalse(new UpgradeAircraftWorld(1280, 720).isAirportReadyForLevel());
        storeLevel(25); // the regional jet needs sort 3
        storeRunway(1, 700, 300, 2);
        assertFalse(new UpgradeAircraftWorld(1280, 720).isAirportReadyForLevel());
    }

    @Test
    public void anAircraftCostingMoreThanTheMoneyStaysLocked() {
        openUnlockAircraft(9, 100);
        tapAircraft("propellerMep");
        // 100 is less than the price, so nothing is charged or unlocked.
        assertNotNull(findLabel("Not enough money!"));
        tap("Unlock");
        assertEquals("100100000000", unlocked());
        assertEquals(100, money());
    }
}
