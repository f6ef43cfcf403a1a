/*
 * Holds the career-mode state for the level saved in preferences. It reads the level number,
 * counts the runways present by class, and uses LevelDefiner to work out which runway classes and
 * how many landings per aircraft type the level needs. Unlock status is checked through its
 * MoneyHolder. The constructor fixes the order: setLevel runs first because every later lookup is
 * keyed by level, and setLandings and setLevelDescription need levelDefinerForAnalyze, which is
 * only assigned midway. isAirportReadyForLevel compares required counts against present counts,
 * and isRequiredAircraftUnlocked reads whatever areAllRequiredAircraftUnlocked last wrote.
 */
package bussy.pigeon.worlds;

import bussy.pigeon.MoneyHolder;
import bussy.pigeon.objects.LevelDefiner;
import bussy.pigeon.objects.Runway;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class KarriereWorld extends GeneralWorld{

    /**
     * The world's own MoneyHolder; getTotalMoney, the unlock checks and getMoneyHolder all go
     * through this one object.
     */
    private MoneyHolder moneyHolder = new MoneyHolder();
    private int level;
    /**
     * Assigned in the constructor only after whichRunwaysRequired has run, so it is still null
     * during that call; setLandings, getLandingsToGo, setLevelDescription and getLevelPrice all
     * depend on it.
     */
    private LevelDefiner levelDefinerForAnalyze;

    private String levelDescription;

    private Vector2 lastClick;
    private Runway newRunway;
    private Runway runway;
    private int runwayDirection;
    private boolean runwayFirstSelect;
    private boolean runwayIsSelected;
    private Runway runwaySelected;
    private boolean thereIsNewRunway;

    // Landings
    private int landingsToGo;
    /**
     * Landing targets for aircraft types 1 to 12 in this order, each being the getZiffer value at
     * that position times the level's multiplier for that type; landingsToGo holds their sum.
     */
    private int landingHeliSimple;
    private int landingsHeli;
    private int landingsHeliHuge;
    private int landingsPropBush;
    private int landingsPropSep;
    private int landingsPropMep;
    private int landingsOldtimer;
    private int landingsJetRegio;
    private int landingsJetSmall;
    private int landingsJetNormal;
    private int landingsJetBig;
    private int landingsSpecialPlanes;

    // Required Aircraft unlocked
    private Array<Boolean> arrayIsRequiredAircraftUnlocked;


    public enum KarriereStatus {
        SHOWLEVEL,
        SHOWNEXT,
        SHOWPREVIOUS
    }
    /**
     * Screen-state marker; the constructor sets SHOWLEVEL and nothing in this class changes it
     * afterward.
     */
    public KarriereStatus karriereStatus;


    public KarriereWorld(float w, float h) {
        super(w,h);

        // Must come first, since the required-runway, landing and description lookups below are
        // all keyed by level.
        setLevel();
        karriereStatus = KarriereStatus.SHOWLEVEL;

        // Uses a local LevelDefiner because levelDefinerForAnalyze has not been assigned yet at
        // this point.
        whichRunwaysRequired();



        // Counts the runways in runwayArray as they are at construction; it has to be called again
        // after runways change, or isAirportReadyForLevel works on old counts.
        analyseRunways();


        levelDefinerForAnalyze = new LevelDefiner();


        levelDescription = new String();

        // Reads levelDefinerForAnalyze, so this call and setLevelDescription must stay after its
        // assignment or they throw NullPointerException.
        setLandings();

        setLevelDescription();

        // Starts empty; isRequiredAircraftUnlocked needs areAllRequiredAircraftUnlocked to fill it
        // first.
        arrayIsRequiredAircraftUnlocked = new Array<Boolean>();

    }


    @Override
    public void update(float dt) {

    }



    public long getTotalMoney(){
        return moneyHolder.getTotalMoney();
    }

    /**
     * Reads the saved level from the "Level" preferences. A missing entry or a value of 0 or less
     * is replaced by 1, flushed to storage and read back, so level is at least 1 afterward; for
     * example a stored -3 is logged, overwritten with 1, and level becomes 1.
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

    /**
     *  s. {@link Runway#getSortOfRunway()}
     *
     */
    public void analyseRunways(){

        // Counters are reset first, so each call reflects only the runways now in runwayArray
        // instead of adding onto earlier counts.
        runwaySort1 = 0;
        runwaySort2 = 0;
        runwaySort3 = 0;
        runwaySort4 = 0;
        runwaySortHeli = 0;
        runwaySortHeliGrass = 0;
        runwaySortHeliBasic = 0;

        // A new iterator per call so counting starts at the first runway; the true argument lets
        // remove() be used during iteration.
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
                // Any other code is logged and counted nowhere, so such a runway never satisfies
                // isAirportReadyForLevel.
                default:
                    Gdx.app.log("KarriereWorld", "RunwaySort out of Range");
                    break;
            }
        }
    }


    // Getter Runway Sort

    public int getRunwaySortHeliBasic(){
        return runwaySortHeliBasic;
    }
    public int getRunwaySortHeliGrass(){
        return runwaySortHeliGrass;
    }
    public int getRunwaySortHeli(){
        return runwaySortHeli;
    }
    public int getRunwaySort1(){
        return runwaySort1;
    }
    public int getRunwaySort2(){
        return runwaySort2;
    }
    public int getRunwaySort3(){
        return runwaySort3;
    }
    public int getRunwaySort4(){
        return runwaySort4;
    }





    // Set Landings Vergleichen mit Other Status

    private void setLandings(){
        // Example: if getZiffer returns 3 for position 9 and the multiplier for type 9 is 2,
        // landingsJetSmall becomes 6; a 0 at a position gives 0 landings for that type whatever
        // the multiplier.
        String aircraftLandings = levelDefinerForAnalyze.getLandings(level);

        landingHeliSimple = levelDefinerForAnalyze.getZiffer(aircraftLandings, 1) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 1);
        landingsHeli = levelDefinerForAnalyze.getZiffer(aircraftLandings, 2) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 2);
        landingsHeliHuge = levelDefinerForAnalyze.getZiffer(aircraftLandings, 3) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 3);
        landingsPropBush = levelDefinerForAnalyze.getZiffer(aircraftLandings, 4) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 4);
        landingsPropSep = levelDefinerForAnalyze.getZiffer(aircraftLandings, 5) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 5);
        landingsPropMep = levelDefinerForAnalyze.getZiffer(aircraftLandings, 6) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 6);
        landingsOldtimer = levelDefinerForAnalyze.getZiffer(aircraftLandings, 7) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 7);
        landingsJetRegio = levelDefinerForAnalyze.getZiffer(aircraftLandings, 8) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 8);
        landingsJetSmall = levelDefinerForAnalyze.getZiffer(aircraftLandings, 9) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 9);
        landingsJetNormal = levelDefinerForAnalyze.getZiffer(aircraftLandings, 10) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 10);
        landingsJetBig = levelDefinerForAnalyze.getZiffer(aircraftLandings, 11) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 11);
        landingsSpecialPlanes = levelDefinerForAnalyze.getZiffer(aircraftLandings, 12) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 12);


        // With types 4 and 9 at 2 and 6 and all others 0, landingsToGo is 8.
        landingsToGo = landingHeliSimple + landingsHeli + landingsHeliHuge + landingsPropBush + landingsPropSep + landingsPropMep
                + landingsOldtimer + landingsJetRegio + landingsJetSmall + landingsJetNormal + landingsJetBig + landingsSpecialPlanes;
    }

    public int getLandingsToGo(){
        return landingsToGo;

    }


    /**
     * @param aircraftType AircraftType 1 bis 12
     * @return Integer der Landungen für ausgewählten AircraftType - AircraftType 1 für Default
     */
    public int getLandingsToGo(int aircraftType){

        int returnIntLanding = 0;
        // Recomputes the product from LevelDefiner on each call instead of reading the fields that
        // setLandings filled.
        String aircraftLandings = levelDefinerForAnalyze.getLandings(level);

        switch (aircraftType){
            case 1:
                returnIntLanding =  levelDefinerForAnalyze.getZiffer(aircraftLandings, 1) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 1);
                break;
            case 2:
                returnIntLanding =  levelDefinerForAnalyze.getZiffer(aircraftLandings, 2) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 2);
                break;
            case 3:
                returnIntLanding =  levelDefinerForAnalyze.getZiffer(aircraftLandings, 3) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 3);
                break;
            case 4:
                returnIntLanding =  levelDefinerForAnalyze.getZiffer(aircraftLandings, 4) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 4);
                break;
            case 5:
                returnIntLanding =  levelDefinerForAnalyze.getZiffer(aircraftLandings, 5) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 5);
                break;
            case 6:
                returnIntLanding = levelDefinerForAnalyze.getZiffer(aircraftLandings, 6) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 6);
                break;
            case 7:
                returnIntLanding = levelDefinerForAnalyze.getZiffer(aircraftLandings, 7) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 7);
                break;
            case 8:
                returnIntLanding = levelDefinerForAnalyze.getZiffer(aircraftLandings, 8) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 8);
                break;
            case 9:
                returnIntLanding = levelDefinerForAnalyze.getZiffer(aircraftLandings, 9) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 9);
                break;
            case 10:
                returnIntLanding = levelDefinerForAnalyze.getZiffer(aircraftLandings, 10) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 10);
                break;
            case 11:
                returnIntLanding = levelDefinerForAnalyze.getZiffer(aircraftLandings, 11) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 11);
                break;
            case 12:
                returnIntLanding = levelDefinerForAnalyze.getZiffer(aircraftLandings, 12) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 12);
                break;
            // Out-of-range types such as 0 or 13 are logged and answered with type 1's count, not
            // with 0.
            default:
                Gdx.app.log("KarriereWorld: getLandingsToGo: ", "Unexpected Default");
                returnIntLanding = levelDefinerForAnalyze.getZiffer(aircraftLandings, 1) * levelDefinerForAnalyze.getLevelAircraftLandingsMultiplier(level, 1);
        }

        return returnIntLanding;
    }



    /**
     * These count how many required aircraft types fall into each runway class, not how many
     * landings; whichRunwaysRequired fills them.
     */
    private int runwaySortHeliGrassRequired;
    private int runwaySortHeliBasicRequired;
    private int runwaySortHeliRequired;

    private int runwaySort1Required;
    private int runwaySort2Required;
    private int runwaySort3Required;
    private int runwaySort4Required;

    public void whichRunwaysRequired(){
        // levelDefinerForAnalyze is still null when the constructor calls this, hence a local
        // LevelDefiner.
        LevelDefiner levelDefiner = new LevelDefiner();

        String aircraftLandings = levelDefiner.getLandings(level);
        // Types map onto runway classes: 1 to 3 onto the three heli classes, 4 onto class 1, 5 to
        // 7 onto class 2, 8 to 10 onto class 3, and 11 and 12 onto class 4; any type above 12 hits
        // default and is ignored. Example: a level needing types 5 and 7 gives runwaySort2Required
        // 2.
        for (int l = 1; l <= aircraftForAnalyze.getAmountAircraftType() ; l++) {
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

        // A larger class also serves a smaller requirement: class 4 covers classes 1 to 4, class 3
        // covers 1 to 3, and so on. Heli (-9) covers heli grass and heli basic, and heli grass
        // also covers basic, while helipads and fixed-wing runways never stand in for each other.
        // Example: needing class 2 with only a class 3 runway passes, but needing class 4 with
        // only class 3 fails.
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

        // Reached only when every required class has at least one qualifying runway, including
        // when the level requires nothing.
        return true;


    }








    public boolean areAllRequiredAircraftUnlocked(){

        // Rebuilt on each call with one entry more than there are types, so type i sits at index i
        // and index 0 stays an unused true; with 12 types the array has 13 entries.
        arrayIsRequiredAircraftUnlocked.clear();
        for (int i = 1; i <= (aircraftForAnalyze.getAmountAircraftType() + 1); i++) {
            arrayIsRequiredAircraftUnlocked.add(true);
        }


        LevelDefiner levelDefiner = new LevelDefiner();

        String levelLandingsString = levelDefiner.getLandings(level);

        boolean allRequiredAircraftUnlocked = true;

        // Only types the level needs can turn false; types it does not need stay true even when
        // locked.
        for (int i = 1; i <= aircraftForAnalyze.getAmountAircraftType(); i++) {

            if (levelDefiner.getZiffer(levelLandingsString, i) > 0){      // AircraftType required

                if (!moneyHolder.isAircraftUnlocked(i)){                  // AircraftType req und locked
                    arrayIsRequiredAircraftUnlocked.set(i, false);
                    allRequiredAircraftUnlocked = false;
                }
            }
        }

        return allRequiredAircraftUnlocked;
    }



    public boolean isRequiredAircraftUnlocked(int i){

        // Reads the array left by the last areAllRequiredAircraftUnlocked call; before any such
        // call it is empty, and libGDX Array.get throws IndexOutOfBoundsException.
        return  arrayIsRequiredAircraftUnlocked.get(i);

    }








    // Level Description
    private void setLevelDescription(){
         // Fetched once in the constructor; getLevelDescription returns this cached value.
         levelDescription = levelDefinerForAnalyze.getLevelDescript(level);
    }

    public String getLevelDescription(){
        return levelDescription;
    }

    // Level Price
    public int getLevelPrice(){
        // Looked up from LevelDefiner on every call rather than cached.
        return levelDefinerForAnalyze.getLevelPrice(level);
    }


    // MoneyHolder
    public MoneyHolder getMoneyHolder(){
        // Returns the world's own instance, not a new MoneyHolder.
        return moneyHolder;
    }








}
