/*
 * Holds fixed tables for every level of a level-based game and derives spawn timing and aircraft
 * frequency strings from them. The constructor first fills each level with defaults. It then
 * overwrites descriptions, settings codes and unlock strings level by level, while appending one
 * landings string per level, so every table is indexed directly by level number. Twelve-character
 * digit strings hold one digit per aircraft type and are read with the string form of getZiffer at
 * one-based positions. Settings codes are five-digit integers read with the integer form, and
 * getTimeBetweenAircraft combines one of their digits with a level-based factor.
 */
package bussy.pigeon.objects;

import bussy.pigeon.MoneyHolder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

/**
 * Defines for every level its description, settings, price, unlockable aircraft and the
 * landings needed to pass it. Level 0 is the endless game.
 *
 * FORMAT for levelSettings (five digits):
 * + the 4th digit defines the multiplier for the time between aircraft ("1." followed by the digit)
 *
 * FORMAT for levelLandings and aircraftUnlockable:
 * + one digit for each of the twelve aircraft types
 */
public class LevelDefiner {
    /**
     * Highest playable level; the tables hold one extra entry after it, at index 101.
     */
    private final int MAXLEVEL = 100;

    /**
     * Indexed by level: 0 to 100 hold level descriptions and 101 holds the completion text.
     */
    private Array<String> levelDescript;
    /**
     * Indexed by level from 0 to 101; five-digit codes whose fourth digit sets the spawn speed-up,
     * with 10000 meaning none.
     */
    private IntArray levelSettings;
    /**
     * Indexed by level; level n costs 5 × n, so level 0 is free and level 3 costs 15.
     */
    private IntArray levelPrice;
    /**
     * Indexed by level from 0 to 101; one digit per aircraft type, where 1 means that type is
     * unlockable at that level.
     */
    private Array<String> levelAircraftUnlockable;
    /**
     * Filled only by add in the constructor, so its index matches the level only because entries
     * are appended in level order; it holds levels 0 to 100.
     */
    private Array<String> levelLandings;

    /**
     * Defaults must exist before the per-level set calls, because Array.set and IntArray.set only
     * replace existing indices; the landings table is the one that grows by add instead.
     */
    public LevelDefiner() {
        int i;
        int price;

        levelDescript = new Array<String>();
        levelSettings = new IntArray(true, MAXLEVEL + 1);
        levelPrice = new IntArray(true, MAXLEVEL + 1);
        levelAircraftUnlockable = new Array<String>(true, MAXLEVEL + 1);

        // Initialize default values for non declared levels

        // Level 0 is meant to be endless Game, the 100 level is the last that can be reached
        levelSettings.add(10000);
        // The level 0 entry is added before the loop, so the loop's first add lands at index 1 and
        // indices equal level numbers.
        levelPrice.add(0);
        levelAircraftUnlockable.add("100100000000");
        price = 5;
        // Runs 101 times, for levels 1 to 101. Settings, prices and unlock strings end with 102
        // entries; descriptions end with 101, because they got no level 0 entry before the loop.
        for (i = 1; i <= MAXLEVEL + 1; i++) {
            levelDescript.add("Not yet programmed :(");
            levelSettings.add(10000);
            levelPrice.add(price);
            price += 5;
            levelAircraftUnlockable.add("100100000000");

        }

        levelLandings = new Array<String>();

        // Index 0 exists here because descriptions took their first loop entry at index 0, unlike
        // the other tables.
        levelDescript.set(0, "Endless-Game");
        levelLandings.add("100000000000");

        levelDescript.set(1, "Let´s get started!");
        levelLandings.add("100000000000");

        levelDescript.set(2, "Be prepared for fixed wing aircraft after this level");
        levelLandings.add("200000000000");
        // The fourth digit 4 gives a settings factor of 1.4 in getTimeBetweenAircraft, so level 2
        // spawns every 12 / (1.4 × 1.2) ≈ 7.1 seconds.
        levelSettings.set(2, 10040);

        levelDescript.set(3, "First time with the Bush Plane");
        levelLandings.add("000200000000");

        levelDescript.set(4, "Can you do heli and aircraft?");
        levelLandings.add("300300000000");

        levelDescript.set(5, "Planes go fast this time! Be prepared for a new Aircraft after this level");
        levelLandings.add("400400000000");
        levelSettings.set(5, 10035);

        levelDescript.set(6, "You unlocked the single-engine aircraft");
        levelLandings.add("200020000000");
        // Turns on the fifth type for levels 6 to 100. The unlock calls run in rising level order,
        // so each later call overwrites the earlier string from its own level onward.
        unlockAircraft("100110000000", 6);

        levelDescript.set(7, "Can you do them all?");
        levelLandings.add("300430000000");

        levelDescript.set(8, "It get´s harder");
        levelLandings.add("100220000000");
        levelSettings.set(8, 10020);

        levelDescript.set(9, "You unlocked the multi-engine piston");
        levelLandings.add("200005000000");
        unlockAircraft("100111000000", 9);

        levelDescript.set(10, "Last time was easy");
        levelLandings.add("100111000000");

        levelDescript.set(11, "Still too easy?");
        levelLandings.add("300222000000");
        levelSettings.set(11, 10022);

        levelDescript.set(12, "With this level you can unlock a retro plane");
        levelLandings.add("000444000000");

        levelDescript.set(13, "Nice work!");
        levelLandings.add("200111200000");
        unlockAircraft("100111100000", 13);

        levelDescript.set(14, "Slow traffic this time");
        levelLandings.add("300000300000");
        levelSettings.set(14, 10040);

        levelDescript.set(15, "Slow traffic can go fast sometimes");
        levelLandings.add("300000300000");
        levelSettings.set(15, 10044);

        levelDescript.set(16, "You unlocked another helicopter");
        levelLandings.add("120210100000");
        unlockAircraft("110111100000", 16);

        levelDescript.set(17, "This is the way to go");
        levelLandings.add("130222000000");

        levelDescript.set(18, "Come on!");
        levelLandings.add("000056000000");



        levelDescript.set(19, "Some levels to go for faster planes");
        levelLandings.add("220233000000");

        levelDescript.set(20, "Let's train slow traffic again");
        levelLandings.add("500005000000");
        levelSettings.set(20, 10070);

        levelDescript.set(21, "Only propeller planes this time");
        levelLandings.add("000444000000");



        levelDescript.set(22, "Lot of multi-engines");
        levelLandings.add("110114000000");


        levelDescript.set(23, "Helicopter-Exam");
        levelLandings.add("550000000000");



        levelDescript.set(24, "Let's unlock a new plane");
        levelLandings.add("100018000000");

        levelDescript.set(25, "You unlocked the regional Jet");
        levelLandings.add("000000030000");
        unlockAircraft("110111110000", 25);

        levelDescript.set(26, "Old and new together");
        levelLandings.add("000000220000");


        levelDescript.set(27, "Can you handle different speeds?");
        levelLandings.add("300001130000");


        levelDescript.set(28, "Heli and jet Day");
        levelLandings.add("330000040000");


        levelDescript.set(29, "Nice weather is private pilot day");
        levelLandings.add("200321100000");


        levelDescript.set(30, "You should think about additional runways");
        levelLandings.add("220333350000");


        levelDescript.set(31, "Only regional jets");
        levelLandings.add("000000080000");


        levelDescript.set(32, "Slow traffic makes you crazy");
        levelLandings.add("610000300000");


        levelDescript.set(33, "You're doing great");
        levelLandings.add("220222200000");


        levelDescript.set(34, "Are you curious for the next aircraft?");
        levelLandings.add("000333300000");


        levelDescript.set(35, "It will be a shorthaul jet");
        levelLandings.add("220333300000");


        levelDescript.set(36, "One level to go");
        levelLandings.add("330222400000");


        levelDescript.set(37, "You unlocked the private jet");
        levelLandings.add("000000001000");
        unlockAircraft("110111111000", 37);


        levelDescript.set(38, "Now you're familiar with this jet");
        levelLandings.add("000000004000");


        levelDescript.set(39, "Jet power");
        levelLandings.add("000000033000");


        levelDescript.set(40, "Slow and fast");
        levelLandings.add("200000023000");


        levelDescript.set(41, "Every questioned how private pilots can mess up things?");
        levelLandings.add("100242222000");


        levelDescript.set(42, "A few more levels to go for the shorthaul jet");
        levelLandings.add("120242522000");


        levelDescript.set(43, "It doesn't stop");
        levelLandings.add("000000009000");


        levelDescript.set(44, "It's raining helicopters");
        levelLandings.add("580000001000");


        levelDescript.set(45, "Oldtimer Day");
        levelLandings.add("100110600000");


        levelDescript.set(46, "The smell of kerosene");
        levelLandings.add("030000088000");


        levelDescript.set(47, "New jet is close");
        levelLandings.add("440245555000");


        levelDescript.set(48, "Those private pilots again");
        levelLandings.add("400666101000");


        levelDescript.set(49, "Final shorthaul exam");
        levelLandings.add("360267599000");


        levelDescript.set(50, "You unlocked the shorthaul Jet");
        levelLandings.add("000000000300");
        unlockAircraft("110111111100", 50);


        levelDescript.set(51, "Enjoy the power of those engines");
        levelLandings.add("000111115500");


        levelDescript.set(52, "Slow, Small, Large, Fast");
        levelLandings.add("220222222200");


        levelDescript.set(53, "Love for aviation");
        levelLandings.add("230454111100");


        levelDescript.set(54, "Fast Approaches");
        levelLandings.add("000000002900");
        // The fourth digit of 10005 is 0, so only the level factor changes the spawn time here;
        // the last digit is not read by this class.
        levelSettings.set(54, 10005);


        levelDescript.set(55, "Boring day");
        levelLandings.add("020223411100");


        levelDescript.set(56, "Bad weather comes in - pilots want to land");
        levelLandings.add("110111111100");
        levelSettings.set(56, 10075);


        levelDescript.set(57, "Passion for aviation");
        levelLandings.add("330234533200");


        levelDescript.set(58, "Sometimes passion leads to pain");
        levelLandings.add("910213333300");


        levelDescript.set(59, "Six levels to the next aircraft");
        levelLandings.add("230111218900");


        levelDescript.set(60, "Not every day is insane");
        levelLandings.add("110111111100");


        levelDescript.set(61, "But some of them are");
        levelLandings.add("450339166000");


        levelDescript.set(62, "Fly-In");
        levelLandings.add("510789500000");


        levelDescript.set(63, "IFR Day");
        levelLandings.add("020003044300");


        levelDescript.set(64, "Helicopter final exam");
        levelLandings.add("990000000000");


        levelDescript.set(65, "You unlocked the transport helicopter");
        levelLandings.add("003000000000");
        unlockAircraft("111111111100", 65);


        levelDescript.set(66, "Helicopter day");
        levelLandings.add("445000000000");


        levelDescript.set(67, "Slow stuff");
        levelLandings.add("234554400000");


        levelDescript.set(68, "All together");
        levelLandings.add("222333333200");


        levelDescript.set(69, "And a bit more");
        levelLandings.add("333333333300");


        levelDescript.set(70, "Stressed?");
        levelLandings.add("033535053300");


        levelDescript.set(71, "You want more airliners?");
        levelLandings.add("444444440000");


        levelDescript.set(72, "Then you should continue playing");
        levelLandings.add("444444442200");


        levelDescript.set(73, "A few levels more for the longhaul jet");
        levelLandings.add("064444444500");


        levelDescript.set(74, "Private jet and helicopter day");
        levelLandings.add("290000001900");


        levelDescript.set(75, "Easy Day");
        levelLandings.add("220220200000");


        levelDescript.set(76, "All you need is concentration");
        levelLandings.add("440563600000");


        levelDescript.set(77, "Aaaaaaand runways!");
        levelLandings.add("000894334500");


        levelDescript.set(78, "Aaaaaand helipads");
        levelLandings.add("895000000000");


        levelDescript.set(79, "Let's unlock the longhaul jet");
        levelLandings.add("562555553900");


        levelDescript.set(80, "You unlocked the longhaul Jet");
        levelLandings.add("000000000050");
        unlockAircraft("111111111110", 80);


        levelDescript.set(81, "Fast deboarding");
        levelLandings.add("000000007860");


        levelDescript.set(82, "There's a really fast aircraft");
        levelLandings.add("650222222000");


        levelDescript.set(83, "It looks amazing");
        levelLandings.add("352222012500");


        levelDescript.set(84, "It is small");
        levelLandings.add("000222078900");


        levelDescript.set(85, "But agility is key");
        levelLandings.add("333422043100");


        levelDescript.set(86, "It is a fighter jet");
        levelLandings.add("444402140400");


        levelDescript.set(87, "A few more levels to unlock it");
        levelLandings.add("000556666400");


        levelDescript.set(88, "The way won't be easy");
        levelLandings.add("345942042400");


        levelDescript.set(89, "Show your skills");
        levelLandings.add("666666666600");


        levelDescript.set(90, "Faaaaaster");
        levelLandings.add("555555555500");
        levelSettings.set(90, 10033);


        levelDescript.set(91, "Small error margin");
        levelLandings.add("449200007890");


        levelDescript.set(92, "Helicopter day");
        levelLandings.add("788000000000");


        levelDescript.set(93, "Kerosene tank is empty");
        levelLandings.add("500999100000");


        levelDescript.set(94, "Bush Pilot action");
        levelLandings.add("903952000000");


        levelDescript.set(95, "You unlocked the last aircraft: military fighter");
        levelLandings.add("000000000002");
        unlockAircraft("111111111111", 95);


        levelDescript.set(96, "The sound of an afterburner");
        levelLandings.add("000000000009");


        levelDescript.set(97, "Jet day");
        levelLandings.add("000000055556");


        levelDescript.set(98, "Heli and Jets");
        levelLandings.add("345000055652");


        levelDescript.set(99, "Elite");
        levelLandings.add("852188088447");


        levelDescript.set(100, "The ultimate and last level");
        levelLandings.add("999999999999");

        // Lands at index 101, the entry after the last level.
        levelDescript.add("Congratulations, all levels completed");
    }



    // Sets the unlockable aircraft for the given level and all following levels
    private void unlockAircraft(String aircrafts, int level) {
        // Stops at MAXLEVEL, so index 101 keeps the default string set in the constructor.
        for(int i = level; i <= MAXLEVEL; i++) {
            levelAircraftUnlockable.set(i, aircrafts);
        }
    }

    /**
     * Returns the first level from 1 whose unlock string has a 1 at the aircraft's one-based
     * position. For id 5 the default strings hold 0 there and level 6 is the first with 1, so the
     * result is 6. An id outside 1 to 12 makes the string lookup throw.
     */
    public int atWhichLevelIsAircraftUnlockable (int aircraftId) {
        for(int i = 1; i <= MAXLEVEL +1; i++) {
            if ( getZiffer(getAircraftUnlockable(i), aircraftId ) == 1 ) {
                return i;
            }
        }
        Gdx.app.log("LevelDefiner: ","atWhichLevelIsAircraftUnlockable: This should not be reached");
        // Fallback used when no level unlocks the type.
        return MAXLEVEL;
    }

    /**
     * The result depends on the level only; the aircraft type is checked just to log values
     * outside 1 to 12. Levels up to 12 give 2, 13 to 25 give 3, 26 to 70 give 4, and levels above
     * 70 give 5 + 2 = 7.
     */
    public int getLevelAircraftLandingsMultiplier(int level, int aircraftType) {
        int multiplier;
        switch(aircraftType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                break;
            default:
                Gdx.app.log("LevelDefiner: getLevelAircraftLandingsMultiplier: ","Unexpected Default-Part");
                break;
        }

        if(level > 70) {
            multiplier = 5;
        } else {
            multiplier = 2;
        }

        if(level > 25) {
            multiplier += 2;
        } else if(level > 12) {
            multiplier += 1;
        }

        return multiplier;
    }

    public float getTimeBetweenAircraft(int level, int countRunways) {
        float timeBetween;

        // Endless game: fixed intervals that shrink as more runways exist; zero or more than five
        // runways log and fall back to 12 seconds.
        if(level == 0) {
            switch(countRunways) {
                case 1:
                    timeBetween = 12.0f;
                    break;
                case 2:
                    timeBetween = 11.4f;
                    break;
                case 3:
                    timeBetween = 11.16f;
                    break;
                case 4:
                    timeBetween = 10.92f;
                    break;
                case 5:
                    timeBetween = 10.799999f;
                    break;
                default:
                    timeBetween = 12.0f;
                    Gdx.app.log("LevelDefiner: ","getTimeBetweenAircraft: Default Part, runwaySum: " + countRunways);
                    break;
            }
        } else {
            // The fourth settings digit d becomes the factor 1.d through string parsing and is
            // then multiplied by the level factor. With the default 10000 the settings factor is
            // 1.0, so level 10 gives 12 / (1.0 × 2.0) = 6 seconds.
            timeBetween = 12.0f  / (
                    (Float.parseFloat("1." + String.valueOf(getZiffer(getSettings(level),4))))
                            * getLevelTimeBetweenAircraftMultiplier(level));

        }
        return timeBetween;
    }

    /**
     * Builds the twelve digit frequency string for the endless game from the
     * number of runways and helipads of each sort.
     */
    public String getFrequencyEndless(int runwaySort1, int runwaySort2, int runwaySort3, int runwaySort4, int runwaySortHeliBasic, int runwaySortHeliGrass, int runwaySortHeli) {
        String frequency = "";
        int one;
        int two;
        int three;
        int four;
        int five;
        // six, eight and nine start at values kept only when a sort 4 runway is present; otherwise
        // they are replaced by the pending values computed below.
        int six = 1;
        int seven;
        int eight = 2;
        int nine = 3;
        int ten = 0;
        int eleven;
        int twelve;

        // With no runway or pad of any sort present, all twelve digits are 0.
        if(runwaySortHeliBasic <= 0 && runwaySortHeliGrass <= 0 && runwaySortHeli <= 0 && runwaySort1 <= 0 && runwaySort2 <= 0 && runwaySort3 <= 0 && runwaySort4 <= 0) {
            Gdx.app.log("AircraftSpawner: ","frequencyEndless - else unexpected");
            one = 0;
            two = 0;
            three = 0;
            four = 0;
            five = 0;
            six = 0;
            seven = 0;
            eight = 0;
            nine = 0;
            ten = 0;
            eleven = 0;
            twelve = 0;
        } else {
            // The pad checks run in the order basic, grass, general, so later ones override digit
            // one. Grass alone gives 2 and 1 for the first two digits, and any general pad sets
            // the first three digits to 1, 2, 1.
            one = runwaySortHeliBasic > 0 ? 2 : 0;
            if(runwaySortHeliGrass > 0) {
                one = 2;
                two = 1;
            } else {
                two = 0;
            }
            if(runwaySortHeli > 0) {
                one = 1;
                two = 2;
                three = 1;
            } else {
                three = 0;
            }
            // Runway sorts are checked in rising order, and each overrides digits four and five
            // from the one before. A sort 1 runway with a basic pad and nothing else gives
            // "200300000000".
            four = runwaySort1 > 0 ? 3 : 0;
            // Values for six, eight and nine only apply if runwaySort4 is not available
            int sixPending;
            if(runwaySort2 > 0) {
                four = 2;
                five = 2;
                sixPending = 1;
                seven = 1;
            } else {
                five = 0;
                sixPending = 0;
                seven = 0;
            }
            int ninePending;
            int eightPending;
            if(runwaySort3 > 0) {
                four = 1;
                five = 1;
                ninePending = 2;
                sixPending = 1;
                seven = 1;
                ten = 1;
                eightPending = 3;
            } else {
                ninePending = 0;
                ten = 0;
                eightPending = 0;
            }
            // A sort 4 runway forces digit three to 1 even without a general pad and keeps the
            // initial six=1, eight=2, nine=3. Such a runway alone gives "001111123311".
            if(runwaySort4 > 0) {
                four = 1;
                five = 1;
                eleven = 1;
                twelve = 1;
                three = 1;
                ten = 3;
                seven = 1;
            } else {
                nine = ninePending;
                six = sixPending;
                eight = eightPending;
                eleven = 0;
                twelve = 0;
            }
        }

        // The leading empty string makes + concatenate the digits instead of adding them as ints.
        frequency += "" + one
                + two
                + three
                + four
                + five
                + six
                + seven
                + eight
                + nine
                + ten
                + eleven
                + twelve;

        return frequency;
    }

    // Takes as input the frequency mask and the unlocked aircraft of the moneyHolder, returns the digit-wise product
    public String getFrequencyForUnlockedAircraft(String frequencyMask, MoneyHolder moneyHolder){
        // Initialize user`s preferences
        Preferences prefs = Gdx.app.getPreferences("Level");

        // A stored level that is missing or not positive is reset to 1 and flushed; the returned
        // string does not depend on this value.
        if ( prefs.contains("Level") ) {
            int result = prefs.getInteger("Level", 0);
            if (result <= 0) {
                Gdx.app.log("LevelDefiner: getFrequencyForUnlockedAircraft","Failed to load correct Level");
                prefs.putInteger("Level", 1);
                prefs.flush();
                result = prefs.getInteger("Level");
            }
        } else {
            prefs.putInteger("Level", 1);
            prefs.flush();
            prefs.getInteger("Level");
        }

        // Thirteen entries let positions 1 to 12 match the one-based digit positions; index 0
        // stays at 1 and is not part of the result.
        IntArray results = new IntArray(true,13 );
        int counter = 0;
        while(counter <= 12) {
            results.add(1);
            counter ++;
        }
        for (int i = 1; i <= 12; i ++) {
            // Each mask digit is multiplied by the matching digit of the player's unlocked string:
            // mask 3 with unlocked 1 gives 3, and with unlocked 0 gives 0. A product of 10 or more
            // adds two characters.
            results.set(i, (getZiffer(frequencyMask, i) * getZiffer(moneyHolder.getStringAircraftUnlocked(), i)));
        }

        String frequencyString = "";
            frequencyString += results.get(1);
            frequencyString += results.get(2);
            frequencyString += results.get(3);
            frequencyString += results.get(4);
            frequencyString += results.get(5);
            frequencyString += results.get(6);
            frequencyString += results.get(7);
            frequencyString += results.get(8);
            frequencyString += results.get(9);
            frequencyString += results.get(10);
            frequencyString += results.get(11);
            frequencyString += results.get(12);

        return frequencyString;
    }

	/**
     * Controls the multiplier by which time between aircraft is generated.
     * @param level
     */
    private float getLevelTimeBetweenAircraftMultiplier(int level) {
        float f;
        // The level factor is 1 + rate × level, with rate 0.1 up to level 10, 0.06 up to 20, 0.04
        // up to 40 and 0.02 after that. It falls at each band change, for example 2.0 at level 10
        // but 1.66 at level 11, and reaches 3.0 at level 100.
        if(level <= 10) {
            f = 0.1f;
            f = (f * level) + 1;
        } else if (level <= 20) {
            f = 0.06f;
            f = (f * level) + 1;
        } else if (level <= 40) {
            f = 0.04f;
            f = (f * level) + 1;
        } else {
            f = 0.02f;
            f = (f * level) + 1;
        }
    return f;
    }

    public int getMaxLevel() {
        // Settings hold entries 0 to 101, so this returns 101: one past MAXLEVEL, the index of the
        // completion entry.
        return levelSettings.size-1;
    }

    // Returns the code for a level, specifies settings
    // If error, output: 10000
    public int getSettings(int level) {
        int code = levelSettings.get(level);
        // Any code below 10000 lacks a fifth digit, so it is replaced by the neutral default; an
        // index past 101 throws instead.
        if ( code < Math.pow(10, 4) ) {
            Gdx.app.log("LevelDefiner: ", "Out of Range" );
            code = 10000;
        }
        return code;
    }

    public String getAircraftUnlockable(int level) {
        String code = levelAircraftUnlockable.get(level);
        // Strings of five characters or fewer are replaced by a code with only the first type,
        // except at level 0, where they are returned as stored.
        if ( (code.length() <= 5) && (level != 0)  ) {
            Gdx.app.log("LevelDefiner: ", "Out of Range aircraftUnlockable" );
            code = "100000000000";
        }
        return code;
    }

    public String getLandings(int level) {
        String code;
        // Landings stop at index 100 while the other tables reach 101, so this early return keeps
        // level 101 from indexing past the end.
        if (level > MAXLEVEL) {
            return "100000000000";
        }
        code = levelLandings.get(level);
        if ( code.length() <= 5 ) {
            Gdx.app.log("LevelDefiner: ", "Out of Range Landings" );
            code = "100000000000";
        }
        return code;
    }


    public String getLevelDescript(int level) {
        // Level 101 returns the completion text; higher levels throw.
        return levelDescript.get(level);
    }

    public int getLevelPrice(int level) {
        // Equals 5 × level, for example 500 for level 100; levels above 101 throw.
        return levelPrice.get(level);
    }

    // Returns the digit at the given position (counted from the left) of a five-digit number
    // getZiffer(12345, 3) returns 3
    // Alternatively use getZiffer(string, position)
    public int getZiffer(int number, int digit) {
        int m;

        // m is the count of low digits kept before dividing. Digit 1 gives m = 5, so the result is
        // number % 100000 / 10000; only digits 1 to 5 give meaningful results.
        m = 5 - digit + 1;
        return (int) ( number % (long) Math.pow(10,m) ) / (int) Math.pow(10, m-1);
    }

    // getZiffer("1234", 3)
    public int getZiffer(String frequencyString, int position) {
        // The position is one-based; a non-digit character makes parseInt throw, and a position
        // past the end makes charAt throw.
        return Integer.parseInt( Character.valueOf( frequencyString.charAt(position-1) ).toString() );
    }
}
