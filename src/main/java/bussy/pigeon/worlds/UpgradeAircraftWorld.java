/*
 * Holds the state behind the aircraft-upgrade screen for the level saved in preferences. It loads
 * that level with the same rule as the career world, counts runways by class, and derives the
 * runway classes the level requires. It also answers whether an aircraft type may be unlocked at
 * this level. The constructor runs setLevel before whichRunwaysRequired, which looks up data by
 * level, and isAirportReadyForLevel compares required and present counts, so analyseRunways must
 * be rerun after runways change.
 */
package bussy.pigeon.worlds;

import bussy.pigeon.MoneyHolder;
import bussy.pigeon.objects.LevelDefiner;
import bussy.pigeon.objects.Runway;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class UpgradeAircraftWorld extends GeneralWorld {

    private MoneyHolder moneyHolder = new MoneyHolder();
    private int level;
    /**
     * Initialized with the field, which happens right after super returns and before the
     * constructor body, so whichRunwaysRequired can already use it.
     */
    private LevelDefiner levelDefiner = new LevelDefiner();

    private Vector2 lastClick;
    private Runway newRunway;
    private Runway runway;
    private int runwayDirection;
    private boolean runwayFirstSelect;
    private boolean runwayIsSelected;
    private Runway runwaySelected;
    private boolean thereIsNewRunway;

    public enum UpgradeAircraftStatus {
        SHOWLEVEL,
        SHOWNEXT,
        SHOWPREVIOUS
    }
    /**
     * Set to SHOWLEVEL in the constructor; nothing in this class changes it afterward.
     */
    public UpgradeAircraftStatus upgradeAircraftStatus;

    // Selected Aircraft

    private float aircraftSelectedWidth;
    private float aircraftSelectedHeight;

    private float aircraftSelectedPosX;
    private float aircraftSelectedPosY;

    public UpgradeAircraftWorld(float w, float h) {
        super(w,h);
        setLevel();
        upgradeAircraftStatus = UpgradeAircraftStatus.SHOWLEVEL;

        whichRunwaysRequired();

        analyseRunways();

    }


    @Override
    public void update(float dt) {

    }


    public long getTotalMoney(){
        return moneyHolder.getTotalMoney();
    }

    /**
     * Absent or non-positive stored values become 1, are flushed and read back, so level ends at
     * least 1; a stored 0, for example, is logged and leaves level at 1.
     */
    private void setLevel(){
        Preferences levelPreferences = Gdx.app.getPreferences("Level");
        if(levelPreferences.contains("Level")){
            level = levelPreferences.getInteger("Level" ,0);
            if (level <= 0){
                Gdx.app.log("KarriereWorld: LevelPreferences", "Failed to load correct Level");
                levelPreferences.putInteger("Level" ,1);
                levelPreferences.flush();
                level = levelPreferences.getInteger("Level");
            }
        }else {
            levelPreferences.putInteger("Level" ,1);
            levelPreferences.flush();
            level = levelPreferences.getInteger("Level");
        }
    }

    public int getLevel(){
        return level;
    }











    // Analyse Runways

    private int runwaySort;
    private int runwaySort1;
    private int runwaySort2;
    private int runwaySort3;
    private int runwaySort4;
    private int runwaySortHeli;
    private int runwaySortHeliGrass;
    private int runwaySortHeliBasic;


    public void analyseRunways(){

        // Reset before counting, so each call reflects only what runwayArray holds now.
        runwaySort1 = 0;
        runwaySort2 = 0;
        runwaySort3 = 0;
        runwaySort4 = 0;
        runwaySortHeli = 0;
        runwaySortHeliGrass = 0;
        runwaySortHeliBasic = 0;

        runwayIter = new Array.ArrayIterator<Runway>(runwayArray, true);
        while (runwayIter.hasNext()){
            Runway runway = runwayIter.next();

            int sortOfRunway = runway.getSortOfRunway();

            // -11 Heli Basic, -10 Heli Grass, -9 Heli, 1 bis 4 Runways
            switch (sortOfRunway){
                case -11:
                    runwaySortHeliBasic++;
                    break;
                case -10:
                    runwaySortHeliGrass++;
                    break;
                case -9:
                    runwaySortHeli++;
                    break;
                case 1:
                    runwaySort1++;
                    break;
                case 2:
                    runwaySort2++;
                    break;
                case 3:
                    runwaySort3++;
                    break;
                case 4:
                    runwaySort4++;
                    break;
                // Unknown sort codes are logged and left out of every counter.
                default:
                    Gdx.app.log("KarriereWorld", "RunwaySort out of Range");
                    break;
            }
        }
    }



    /**
     * Number of required aircraft types per runway class, not landings.
     */
    private int runwaySortHeliGrassRequired;
    private int runwaySortHeliBasicRequired;
    private int runwaySortHeliRequired;

    private int runwaySort1Required;
    private int runwaySort2Required;
    private int runwaySort3Required;
    private int runwaySort4Required;

    public void whichRunwaysRequired(){
        // Types 1 to 12 count as in KarriereWorld. The counters are never reset, so a second call
        // adds to the first.
        String aircraftLandings = levelDefiner.getLandings(level);

        for (int l = 1 ; l <= aircraftForAnalyze.getAmountAircraftType(); l++) {
            if (levelDefiner.getZiffer(aircraftLandings, l) > 0){
                switch (l){
                    case 1:
                        runwaySortHeliBasicRequired++;
                        break;
                    case 2:
                        runwaySortHeliGrassRequired++;
                        break;
                    case 3:
                        runwaySortHeliRequired++;
                        break;
                    case 4:
                        runwaySort1Required++;
                        break;
                    case 5:
                        runwaySort2Required++;
                        break;
                    case 6:
                        runwaySort2Required++;
                        break;
                    case 7:
                        runwaySort2Required++;
                        break;
                    case 8:
                        runwaySort3Required++;
                        break;
                    case 9:
                        runwaySort3Required++;
                        break;
                    case 10:
                        runwaySort3Required++;
                        break;
                    case 11:
                        runwaySort4Required++;
                        break;
                    case 12:
                        runwaySort4Required++;
                        break;
                    default:
                        break;
                }
            }
        }
    }


    // Getter RunwaySort
    public int getRunwaySortHeliSimpleRequired(){
        return runwaySortHeliBasicRequired;
    }

    public int getRunwaySortHeliGrassRequired(){
        return runwaySortHeliGrassRequired;
    }

    public  int getRunwaySortHeliRequired(){
        return runwaySortHeliRequired;
    }

    public int getRunwaySort1Required(){
        return runwaySort1Required;
    }

    public int getRunwaySort2Required(){
        return runwaySort2Required;
    }

    public int getRunwaySort3Required(){
        return runwaySort3Required;
    }

    public int getRunwaySort4Required(){
        return runwaySort4Required;
    }



    public boolean isAirportReadyForLevel(){

        // The same nesting applies as in the career world: a required heli grass pad is met by a
        // -9 heli pad, a required class 2 by class 2, 3 or 4, while a required class 4 needs a
        // class 4 runway itself.
        if ( (runwaySortHeliBasicRequired > 0) && (runwaySortHeliBasic <= 0) && (runwaySortHeli <= 0) && (runwaySortHeliGrass <= 0) ) {
            return false;
        }

        if ( (runwaySortHeliGrassRequired > 0) && (runwaySortHeliGrass <= 0) && (runwaySortHeli <= 0)){
            return false;
        }
        if ( (runwaySortHeliRequired > 0) && (runwaySortHeli <= 0)){
            return false;
        }


        if ((runwaySort1Required > 0) && (runwaySort1 <= 0) && (runwaySort2 <= 0) && (runwaySort3 <= 0) && (runwaySort4 <= 0)){
            return false;
        }
        if ((runwaySort2Required > 0) && (runwaySort2 <= 0) && (runwaySort3 <= 0) && (runwaySort4 <= 0)){
            return false;
        }
        if ((runwaySort3Required > 0) && (runwaySort3 <= 0) && (runwaySort4 <= 0)){
            return false;
        }
        if ((runwaySort4Required > 0) && (runwaySort4 <= 0)){
            return false;
        }

        return true;


    }








    public MoneyHolder getMoneyHolder(){
        return moneyHolder;

    }


    public boolean isAircraftUnlockable(int aircraft){
        String levelAircraftUnlockable = levelDefiner.getAircraftUnlockable(level);
        // The getZiffer value at the aircraft's position in the level's unlockable string decides:
        // 1 means unlockable, 0 means not, and any other value is logged and treated as not
        // unlockable.
        switch (levelDefiner.getZiffer(levelAircraftUnlockable, aircraft)){

            case 0:
                return false;
            case 1:
                return true;

            default:
                Gdx.app.log("UpgradeAircraftWorld: ","isAircraftUnlockable: default not expected");
                return false;
        }
    }

    public int atWhichLevelIsAircraftUnlockable(int aircraft){
        // Delegates to LevelDefiner without using this world's level.
        return levelDefiner.atWhichLevelIsAircraftUnlockable(aircraft);
    }








}
