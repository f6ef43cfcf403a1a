/*
 * Checks the game's economy and level rules against fixed numbers. MoneyHolder covers the starting
 * balance, the cap, prices and unlock flags, all kept in the "Money2" preferences. LevelDefiner
 * covers landing targets, digit strings, level prices and spawn timing. Where a test builds a
 * second MoneyHolder, it relies on the first one having written its state to preferences, so the
 * new instance reads back what the old one stored.
 */
package bussy.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bussy.pigeon.objects.LevelDefiner;

import com.badlogic.gdx.Gdx;

import org.junit.Test;

public class MoneyAndLevelRulesTest extends GameTestSupport {

    @Test
    public void moneyStartsAt400IsCappedAndKept() {
        // The constructor alone stores the starting 400 under "TotalMoney", as the next assertion
        // reads it straight from the preferences.
        MoneyHolder money = new MoneyHolder();
        assertEquals(400, money.getTotalMoney());
        assertEquals(400, Gdx.app.getPreferences("Money2").getLong("TotalMoney", 0));
        money.moneyChange(-150);

        // After the restart the balance must come from storage: 400 - 150 = 250.
        restartApplication();
        money = new MoneyHolder();
        assertEquals(250, money.getTotalMoney());
        // 250 + 200000000 would exceed 99999999, so the balance is clamped to that cap. The
        // clamped value is what gets stored, as the fresh holder in the last line shows.
        money.moneyChange(200000000);
        assertEquals(99999999, money.getTotalMoney());
        assertEquals(99999999, new MoneyHolder().getTotalMoney());
    }

    @Test
    public void pricesAndAffordability() {
        MoneyHolder money = new MoneyHolder();
        // Prices come back negative, so they can be passed straight to moneyChange as a debit;
        // sort 3 yields 0 here.
        assertEquals(-200, money.getPrice(1));
        assertEquals(-150, money.getPrice(2));
        assertEquals(0, money.getPrice(3));
        assertEquals(-150, money.getCheapestRunwayPrice());
        assertEquals(-3000, money.getPriceForUpgrade(2));
        assertEquals("sort 4 is the highest runway", 0, money.getPriceForUpgrade(4));
        assertEquals(0, money.getPriceForUpgrade(-9));
        // A sell price is positive, so selling adds money.
        assertEquals(120, money.getSellPrice(-11));
        assertTrue(money.enoughMoney(400));
        assertFalse(money.enoughMoney(401));
        // The two-argument form also counts money earned in the running game: 400 + 100 covers 500
        // but not 501.
        assertTrue("money earned counts", money.enoughMoney(500, 100));
        assertFalse(money.enoughMoney(501, 100));
    }

    @Test
    public void unlockingSetsTheAircraftsDigit() {
        MoneyHolder money = new MoneyHolder();
        assertTrue(money.isAircraftUnlocked(1));
        assertTrue(money.isAircraftUnlocked(4));
        assertFalse(money.isAircraftUnlocked(2));
        money.unlockNewAircraft(2);
        // Unlocking aircraft 2 sets the second digit of the twelve-digit string to 1; the first
        // and fourth were already 1 from the start.
        assertEquals("110100000000", Gdx.app.getPreferences("Money2").getString("AircraftUnlocked"));
        assertTrue(new MoneyHolder().isAircraftUnlocked(2));
    }

    @Test
    public void landingsMultipliersPricesAndUnlockLevels() {
        LevelDefiner levels = new LevelDefiner();
        // Each pair pins one boundary where the multiplier steps up: between levels 12 and 13, 25
        // and 26, and 70 and 71.
        assertEquals(2, levels.getLevelAircraftLandingsMultiplier(12, 1));
        assertEquals(3, levels.getLevelAircraftLandingsMultiplier(13, 1));
        assertEquals(3, levels.getLevelAircraftLandingsMultiplier(25, 5));
        assertEquals(4, levels.getLevelAircraftLandingsMultiplier(26, 5));
        assertEquals(4, levels.getLevelAircraftLandingsMultiplier(70, 12));
        assertEquals(7, levels.getLevelAircraftLandingsMultiplier(71, 12));

        assertEquals("100000000000", levels.getLandings(1));
        assertEquals("300430000000", levels.getLandings(7));
        // Level 101 lies past the defined levels and falls back to the same string as level 1.
        assertEquals("100000000000", levels.getLandings(101));
        for (int level = 0; level <= 100; level++) {
            assertEquals("one digit per aircraft type in level " + level, 12, levels.getLandings(level).length());
        }
        // getZiffer picks one digit, counting from 1 at the left: in 10040 the fourth is 4, and in
        // "300430000000" the fifth is 3.
        assertEquals(4, levels.getZiffer(10040, 4));
        assertEquals(3, levels.getZiffer("300430000000", 5));

        // Each level costs 5, so level 30 costs 150.
        assertEquals(0, levels.getLevelPrice(0));
        assertEquals(5, levels.getLevelPrice(1));
        assertEquals(150, levels.getLevelPrice(30));

        assertEquals(1, levels.atWhichLevelIsAircraftUnlockable(1));
        assertEquals(6, levels.atWhichLevelIsAircraftUnlockable(5));
        assertEquals(9, levels.atWhichLevelIsAircraftUnlockable(6));
        assertEquals(16, levels.atWhichLevelIsAircraftUnlockable(2));

        // With a first argument of 0 the interval is 12, and a second argument of 5 gives 10.8,
        // nine tenths of it. A first argument of 1 divides 12 by 1.1, and 2 divides it by 1.4 *
        // 1.2.
        assertEquals(12f, levels.getTimeBetweenAircraft(0, 1), 0.001f);
        assertEquals(10.8f, levels.getTimeBetweenAircraft(0, 5), 0.001f);
        assertEquals(12f / 1.1f, levels.getTimeBetweenAircraft(1, 1), 0.01f);
        assertEquals(12f / (1.4f * 1.2f), levels.getTimeBetweenAircraft(2, 1), 0.01f);
    }

    @Test
    public void endlessFrequenciesFollowTheRunwaysAndTheUnlockedAircraft() {
        LevelDefiner levels = new LevelDefiner();
        // With every argument 0 every digit is 0, so no aircraft type is sent. The first argument
        // alone sets the fourth digit to 3 and the fifth alone sets the first digit to 2; both
        // together give both digits.
        assertEquals("000000000000", levels.getFrequencyEndless(0, 0, 0, 0, 0, 0, 0));
        assertEquals("200000000000", levels.getFrequencyEndless(0, 0, 0, 0, 1, 0, 0));
        assertEquals("000300000000", levels.getFrequencyEndless(1, 0, 0, 0, 0, 0, 0));
        assertEquals("200300000000", levels.getFrequencyEndless(1, 0, 0, 0, 1, 0, 0));
        assertEquals("121111123311", levels.getFrequencyEndless(0, 0, 0, 1, 0, 0, 1));

        MoneyHolder money = new MoneyHolder();
        // Digits of locked types become 0 while those of unlocked types are kept. With only types
        // 1 and 4 unlocked, "121111123311" becomes "100100000000".
        assertEquals("200300000000", levels.getFrequencyForUnlockedAircraft("200300000000", money));
        assertEquals("only unlocked aircraft come", "100100000000", levels.getFrequencyForUnlockedAircraft("121111123311", money));
    }
}
