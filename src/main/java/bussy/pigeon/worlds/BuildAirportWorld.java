package bussy.pigeon.worlds;

import bussy.pigeon.MoneyHolder;
import bussy.pigeon.objects.Runway;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class BuildAirportWorld extends GeneralWorld{
    public enum BuildStatus{

        /**
         * this is the default status
         *
         */
        NONE,

        /**
         * BUILDRUNWAY means that the user wants to build a runway.
         * The runway follows the last click position.
         */
        BUILDRUNWAY,

        /**
         * BOUGHTRUNWAY indicates that the runway should be saved to memory and a new runway
         * should be made.
         */
        BOUGHTRUNWAY,

        /**
         * BUILDPAD means that the user wants to build a heliport.
         * The heliport follows the last click position.
         */
        BUILDPAD,

        /**
         * BOUGHTPAD indicates that the pad should be saved to memory and a new heliport should be
         * created
         */
        BOUGHTPAD,

        /**
         * Indicates that the user chooses the runway to upgrade.
         */
        UPGRADERUNWAY,

        /**
         * Indicates that the upgrade of a runway should be done, afterwards
         * buildStatus = BuildStatus.UPGRADERUNWAY;
         *
         */
        BOUGHTUPGRADE,

        /**
         * Indicates that the user chooses the runway to sell.
         */
        SELL,

        /**
         * Indicates that the selected runway should be sold.
         * Once a runway has been sold buildStatus = BuildStatus.SELL;
         * if no runways are left buildStatus = BuildStatus.ALLSOLD;
         *
         */
        SOLD,

        /**
         * Indicates that the last selected runway was sold
         *
         */
        ALLSOLD,

        /**
         * clears the saved airport and rebuilds the runways
         *
         */
        RESET

    }



    /**
     * The runway currently being built.
     *
     */
    private Runway newRunway;

    /**
     * The runway currently checked while iterating the saved runways.
     *
     */
    private Runway runway;

    /**
     * Int describing direction the newRunway is facing.
     *
     */
    private int runwayDirection;

    /**
     * The current selected runway.
     *
     */
    private Runway runwaySelected;

    /**
     * True once a new runway has been created.
     *
     */
    private boolean thereIsNewRunway;


    /**
     * Maximum number of runways.
     *
     */
    private int MAXRUNWAYS = 5;

    /**
     * The area the middle of a new runway has to be inside.
     *
     */
    private Rectangle runwayBuildArea;

    private Vector2 lastClick;
    /**
     * Just a variable if a runway is selected or not.
     *
     */
    private boolean runwayIsSelected;

    /**
     * Just a variable if a runway has been clicked or not.
     *
     */
    private boolean runwayFirstSelect;

    /**
     * The position of the runway being built.
     *
     */
    private Vector2 runwayTouchPosition;



    private int runwaySort;

    private MoneyHolder moneyHolder;

    public BuildStatus buildStatus;



    public BuildAirportWorld(float screenWidth, float screenHeight){
        super(screenWidth, screenHeight);
        //A rectangle will now be created with x,y,w,h
        runwayBuildArea = new Rectangle(screenWidth/6.0f,screenHeight*2.0f/6.0f,screenWidth*4.0f/6.0f,screenHeight*2.0f/6.0f);
        lastClick = new Vector2(300,300);
        runwayIsSelected = false;
        runwayFirstSelect = false;
        runwayTouchPosition = new Vector2(screenWidth/2.0f,screenHeight/2.0f );
        runwaySort = 1;
        // newRunway() reads runwaySort and runwayTouchPosition, so both must be set before this
        // call.
        newRunway();				//This creates a new runway

        moneyHolder = new MoneyHolder();
        buildStatus = BuildStatus.BUILDRUNWAY;
    }
    public void update (float delta ) {
        // clear() removes every stored key before the runway array is rebuilt, including saved
        // runways and the chooseRunwayDialogShow flag. The old selection goes with them.
        if (buildStatus == BuildStatus.RESET){
            preferences.clear();
            preferences.flush();
            buildRunwayArray();
            runwayFirstSelect = false;
            runwayIsSelected = false;
            buildStatus = BuildStatus.NONE;
        }
        // The sort check recreates newRunway only when the mode changes, so an existing one keeps
        // its position and direction across frames.
        if (buildStatus == BuildStatus.BUILDRUNWAY && newRunway.getSortOfRunway()!= 1){
            runwaySort = 1;
            newRunway();
        }
        if (buildStatus == BuildStatus.BUILDPAD && newRunway.getSortOfRunway()!= -11){
            runwaySort = -11;
            newRunway();
        }
        if (buildStatus == BuildStatus.BOUGHTRUNWAY || buildStatus == BuildStatus.BOUGHTPAD){
            // enoughMoney gets the negated price while moneyChange gets the price itself, so keep
            // the two signs paired. Overlap, a midpoint outside the build area or too little money
            // just drops the purchase.
            if(!runwaysOverlap(newRunway) && runwayInBuildArea(newRunway)){
                if (buildStatus == BuildStatus.BOUGHTRUNWAY){
                    if(moneyHolder.enoughMoney(-moneyHolder.getPrice(1))){
                        moneyHolder.moneyChange(moneyHolder.getPrice(1));
                        saveNewRunway();
                    }
                }
                if (buildStatus == BuildStatus.BOUGHTPAD){
                    if(moneyHolder.enoughMoney(-moneyHolder.getPrice(2))){
                        moneyHolder.moneyChange(moneyHolder.getPrice(2));
                        saveNewRunway();
                    }
                }
            }
            // Whether or not the purchase happened, the status falls back to the matching build
            // mode, so one BOUGHT status buys at most once.
            switch (buildStatus){
                case BOUGHTRUNWAY :
                    buildStatus = BuildStatus.BUILDRUNWAY;
                    break;
                case BOUGHTPAD :
                    buildStatus = BuildStatus.BUILDPAD;
                    break;
                default:
                    Gdx.app.log("BuildAirportWorld: update: ", "Unexpected buildStatus switchback");
                    break;
            }
        }
        if(buildStatus == BuildStatus.UPGRADERUNWAY){
            runwayIter.reset();
            // Before any click the first saved runway is selected. Afterwards the selection stays
            // until a click lands inside another runway, and the scan stops at the first runway
            // containing the click.
            if (runwayFirstSelect == false && runwayArray.size > 0){
                runwaySelected =  runwayArray.get(0);
                runwayFirstSelect = true;
            }
            runwayIsSelected = false;
            while (runwayIter.hasNext() && runwayIsSelected == false){
                runway = runwayIter.next();
                if (runway.getRunwayRectangle().contains(getLastClick().x, getLastClick().y) ){
                    runwaySelected = runway;
                    runwayIsSelected = true;
                }
            }
        }
        if (buildStatus == BuildStatus.BOUGHTUPGRADE){
            // runwayFirstSelect lets the default selection be upgraded without a click.
            if(runwayIsSelected || runwayFirstSelect){
                if (runwaySelected.getSortOfRunway() < runwaySelected.getMaxUpgrade()){
                    if(moneyHolder.enoughMoney(-moneyHolder.getPriceForUpgrade(getRunwaySelected().getSortOfRunway()))){
                        moneyHolder.moneyChange(moneyHolder.getPriceForUpgrade(getRunwaySelected().getSortOfRunway()));
                        //Save what happened to runway to preferences
                        runwaySelected.increaseSortOfRunway();
                        // The stored click becomes (0,0), so the next UPGRADERUNWAY pass no longer
                        // matches the runway just clicked unless it covers the origin.
                        clearLastClick();
                        // Only the sort key is rewritten; position and direction stay as saved.
                        preferences.putInteger("RunwaySort"+runwaySelected.getRunwayNr(),runwaySelected.getSortOfRunway());
                        Gdx.app.log("CHECKER", "RunwayNr: "+runwaySelected.getRunwayNr()+" RunwaySort "+runwaySelected.getSortOfRunway());
                        preferences.flush();
                    }
                }
                // Returns to choosing even when the upgrade was unaffordable or already at
                // getMaxUpgrade.
                buildStatus = BuildStatus.UPGRADERUNWAY;
            }
        }
        if(buildStatus == BuildStatus.SELL){
            runwayIter.reset();
            if (runwayFirstSelect == false && runwayArray.size > 0){
                runwaySelected =  runwayArray.get(0);
                runwayFirstSelect = true;
            }
            runwayIsSelected = false;
            while (runwayIter.hasNext() && runwayIsSelected == false){
                runway = runwayIter.next();
                if (runway.getRunwayRectangle().contains(getLastClick().x, getLastClick().y) ){
                    runwaySelected = runway;
                    runwayIsSelected = true;
                }
            }
        }
        if (buildStatus == BuildStatus.SOLD){
            // With nothing selected the status stays SOLD and is checked again every frame.
            if(runwayIsSelected || runwayFirstSelect){
                moneyHolder.moneyChange(moneyHolder.getSellPrice(getRunwaySelected().getSortOfRunway()));
                deleteRunway(runwaySelected);
                // This check has to follow deleteRunway, which sets buildStatus to SELL; ALLSOLD
                // overrides that only when the last runway is gone.
                if (countRunways()<= 0){
                    buildStatus = BuildStatus.ALLSOLD;
                }
            }
        }


    }
    /**
     * Removes the runway from the array and from the preferences and goes back to selling.
     *
     */
    public void deleteRunway(Runway runwayToDestroy){
        clearLastClick();
        // runwayToDestroy must be in runwayArray, or indexOf returns -1 and removeIndex throws.
        // Passing false makes the lookup use equals rather than identity.
        int indexToRemove = runwayArray.indexOf(runwayToDestroy,false);
        runwayArray.removeIndex(indexToRemove);
        preferences.remove("RunwayX"+runwayToDestroy.getRunwayNr());
        preferences.remove("RunwayY"+runwayToDestroy.getRunwayNr());
        preferences.remove("RunwayDirection"+runwayToDestroy.getRunwayNr());
        preferences.remove("RunwaySort"+runwayToDestroy.getRunwayNr());
        preferences.flush();
        buildRunwayArray();
        // Resetting runwayFirstSelect makes the next SELL pass default to the first remaining
        // runway.
        runwayFirstSelect = false;
        buildStatus = BuildStatus.SELL;
    }

    public Runway getRunwaySelected (){
        return runwaySelected;
    }
    /**
     * Also true when only the default first-runway selection is in place.
     */
    public boolean runwayIsSelected (){
        return runwayFirstSelect || runwayIsSelected;
    }

    public boolean runwayFirstSelected (){
        return runwayFirstSelect;
    }
    /**
     * The caller's vector is stored, not copied, so clearLastClick also zeroes it. In build modes
     * the new runway is centred on the click: width 20, length 100 and a click at (200, 300) give
     * position (190, 250).
     */
    public void setLastClick(Vector2 click){
        this.lastClick = click;
        if (buildStatus == BuildStatus.BUILDRUNWAY || buildStatus == BuildStatus.BUILDPAD){
            runwayTouchPosition.set(click.x-newRunway.getWidth()/2.0f,click.y-newRunway.getLength()/2.0f);
            newRunway.setPosition(runwayTouchPosition);
        }
    }
    public void clearLastClick(){
        lastClick.set(0,0);
    }
    public Vector2 getLastClick(){
        return lastClick;
    }
    /**
     * Creates a new runway of the current runwaySort in newRunway
     * and places it at the touch position.
     *
     */
    public void newRunway(){
        // Each new runway starts with direction 0 and drops any rotation from the previous one.
        runwayDirection = 0;
        newRunway = new Runway( 0, 0, runwayDirection, runwaySort, 1 );			//This creates a new runway
        newRunway.setPosition(runwayTouchPosition);
        thereIsNewRunway = true;

    }
    /**
     * Increase runwayDirection by int change and sets direction of newRunway.
     *
     * @param change Degrees to add to runwayDirection.
     */
    public void increaseRunwayDirection (int change){
        // The direction is not wrapped: 350 plus 20 gives 370.
        runwayDirection += change;
        newRunway.setRunwayDirection(runwayDirection);
    }
    /**
     * Returns newRunway
     *
     * @return newRunway
     */
    public Runway getNewRunway(){
        return newRunway;
    }
    /**
     * Returns boolean value thereIsNewRunway.
     *
     * @return true if a new runway currently is being built
     */
    public boolean isThereNewRunway (){
        return thereIsNewRunway;
    }	//Returns thereIsNewRunway


    public void saveNewRunway () {

        runwayArray.add(newRunway);
        // Numbers freed by deleteRunway are reused: with RunwayX1, RunwayX2 and RunwayX4 stored,
        // the new runway gets 3. These key prefixes must match the ones removed in deleteRunway
        // and rewritten on upgrade.
        int runwayNr = 1;
        // Find the first free runway number in the preferences
        while (preferences.contains("RunwayX"+runwayNr)) {
            runwayNr++;
        }
        newRunway.setRunwayNr(runwayNr);
        preferences.putFloat("RunwayX"+newRunway.getRunwayNr(),newRunway.getX());
        preferences.putFloat("RunwayY"+newRunway.getRunwayNr(),newRunway.getY());
        preferences.putInteger("RunwayDirection"+newRunway.getRunwayNr(),newRunway.getRunwayDirection());
        preferences.putInteger("RunwaySort"+newRunway.getRunwayNr(),newRunway.getSortOfRunway());
        preferences.flush();
        buildRunwayArray();
    }

    /**
     * Returns a boolean value true if runwayTemp overlaps
     * with any of the already saved runways.
     *
     * @param runwayTemp the runway to check
     * @return True if runwayTemp overlaps with already saved runways. If not false
     */
    public boolean runwaysOverlap (Runway runwayTemp){

        // This uses the shared runwayIter and runway field, so it resets any iteration in
        // progress. Rectangles that only touch at an edge do not count as overlapping.
        runwayIter.reset();
        while (runwayIter.hasNext()){
            runway = runwayIter.next();
            if (Intersector.overlaps(runway.getRunwayRectangle(), runwayTemp.getRunwayRectangle()))
                return true;
        }
        return false;
    }
    /**
     * Returns boolean value true if the runway center is inside the rectangle for building a new runway
     *
     */
    public boolean runwayInBuildArea(Runway runwayTemp){
        // Only the midpoint is tested, so the ends of the runway may extend past the build area.
        if (runwayBuildArea.contains(runwayTemp.getMid())){
            return true;
        }
        return false;
    }

    /**
     * Returns total money
     *
     * @return total money
     */
    public long getTotalMoney() {
        return moneyHolder.getTotalMoney();
    }
    public MoneyHolder getMoneyHolder(){
        return moneyHolder;
    }
    public int countRunways( ){
        // This walks the shared iterator and resets any iteration in progress.
        runwayIter.reset();
        int runwayCount = 0;
        while (runwayIter.hasNext()){
            runwayIter.next();
            runwayCount++;
        }
        return runwayCount;
    }

    public boolean shouldDialogChooseRunwayBeShown(){
        // Returns true at most once until the preferences are cleared, and only when more than one
        // runway exists.
        if ( !preferences.contains("chooseRunwayDialogShow") && countRunways() > 1){
            preferences.putInteger("chooseRunwayDialogShow", 1);
            preferences.flush();
            return true;
        }
        return false;
    }

    public int getMAXRUNWAYS(){
        return MAXRUNWAYS;
    }


}
