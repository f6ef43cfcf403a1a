/*
 * Keeps the player's funds and aircraft unlock flags in the libGDX preferences named "Money2", and
 * flushes every change so it survives restarts. On first run it seeds 400 funds and a default
 * unlock string; otherwise it reads the stored values. Unlocks are a string of '0' and '1'
 * characters, where position i-1 stands for aircraft i. Build and upgrade costs come back
 * negative, so adding them through moneyChange lowers the total, while unlock and sell prices come
 * back positive.
 */
package bussy.pigeon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class MoneyHolder {

    private Preferences moneyPreferences;

    private long totalMoney;

    private String aircraftUnlocked;

    public MoneyHolder(){
        moneyPreferences = Gdx.app.getPreferences("Money2");

        // Read in the stored totalMoney
        if(moneyPreferences.contains("TotalMoney")){
            totalMoney=moneyPreferences.getLong("TotalMoney",0);
        } else {
            totalMoney=400;
            //Start with 400 Funds
            moneyPreferences.putLong("TotalMoney",totalMoney);
            moneyPreferences.flush();
        }

        // Read in the Unlocked Aircraft
        if(moneyPreferences.contains("AircraftUnlocked")){
            aircraftUnlocked=moneyPreferences.getString("AircraftUnlocked", "100100000000");
        } else {
            // Twelve flags with aircraft 1 and 4 unlocked; this matches the default
            // isAircraftUnlocked uses.
            aircraftUnlocked="100100000000";
            moneyPreferences.putString("AircraftUnlocked","100100000000");
            moneyPreferences.flush();
        }
    }

    public void moneyChange(int money){
        // Positive values add and negative values spend. Only the upper end is clamped, to
        // 99999999, and the result is saved at once.
        this.totalMoney+=money;

        if(totalMoney>=99999999) totalMoney=99999999;

        moneyPreferences.putLong("TotalMoney",totalMoney);
        moneyPreferences.flush();
    }

    public boolean enoughMoney(long val){
        if(totalMoney>=val){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Checks whether the player can afford something once money earned but not yet added is
     * counted. For example, a total of 300 plus 150 earned covers a price of 400.
     */
    public boolean enoughMoney(long val, long moneyEarned){
        if(totalMoney+moneyEarned>=val){
            return true;
        }else{
            return false;
        }
    }

    public long getTotalMoney(){
        return this.totalMoney;
    }

    /**
     * Build cost for type codes 1 and 2; any other code is logged and costs 0.
     */
    public int getPrice(int type){
        switch(type){
            case 1:
                return -200;
            case 2:
                return -150;
            default: Gdx.app.log("MoneyHolder","Not found in Pricelist");
                return 0;
        }
    }

    /**
     * Some upgrade codes are negative. Codes 4 and -9 are free, and an unknown code is logged and
     * also returns 0.
     */
    public int getPriceForUpgrade(int upgrade){
        switch (upgrade){
            case 1: return -200;
            case 2: return -3000;
            case 3: return -8000;
            case 4: return 0;
            case -10: return -5000;
            case -11: return -400;
            case -9: return 0;
            default: Gdx.app.log("MoneyHolder: getPriceForUpgrade: ","Not found in Pricelist");
                return 0;
        }
    }

    /**
     * Unlock prices are positive. Aircraft 13 has no entry, so it falls to the default and returns
     * 0.
     */
    public int getPriceForUnlockAircraft(int aircraft){
        switch (aircraft){
            case 1: return 10; //heliSimple
            case 2: return 800; //heliSmall
            case 3: return 5500; //heliHuge
            case 4: return 10; //propellerBush
            case 5: return 200; //propellerSep
            case 6: return 800; //propellerMep
            case 7: return 1500; //oldtimer
            case 8: return 2600; //jetRegionalW
            case 9: return 4500; //jetRegionalB
            case 10: return 10000; //jetSmall
            case 11: return 20000; //jetNormal
            case 12: return 50000; //jetBig
            default: Gdx.app.log("MoneyHolder: getPriceForUnlockAircraft:", "Not found in PriceList");
                return 0;
        }
    }

    /**
     * Refunds are positive, ready to be added back with moneyChange; unknown codes are logged and
     * return 0.
     */
    public int getSellPrice(int type){
        switch (type){
            case 1: return 140;
            case 2: return 220;
            case 3: return 2200;
            case 4: return 5500;
            case -11: return 120;
            case -10: return 320;
            case -9: return 3500;
            default: Gdx.app.log("MoneyHolder: getSellPrice: ", "Not found in Pricelist");
                return 0;
        }
    }

    /**
     * Starts below both prices and keeps the least negative cost: -500 becomes -200 at i=1, then
     * -150 at i=2, so it returns -150.
     */
    public int getCheapestRunwayPrice(){
        int runway=-500;
        for(int i=1;i<=2;i++){
            if(runway<=getPrice(i)){//First runway is dearest
                runway=getPrice(i);
            }
        }
        return runway;
    }

    public String getStringAircraftUnlocked(){
        return aircraftUnlocked;
    }

    public boolean isAircraftUnlocked(int i){
        //Get the String if app was started new
        if(moneyPreferences.contains("AircraftUnlocked")) {
            aircraftUnlocked = moneyPreferences.getString("AircraftUnlocked", "100100000000");
        }

        switch (aircraftUnlocked.charAt(i-1)){
            case '1': return true;
            case '0': return false;
            default: Gdx.app.log("MoneyHolder: ","isAircraftUnlocked: Unexpected default");
            return false;
        }
    }

    public void unlockNewAircraft(int i){
        //Get the String if app was started new
        if(moneyPreferences.contains("AircraftUnlocked")) {
            aircraftUnlocked = moneyPreferences.getString("AircraftUnlocked", "100000000000");
        }

        // Copies the flags, sets position i-1 to '1' and saves at once. For example,
        // "100100000000" with i=2 becomes "110100000000", and unlocking an aircraft twice rewrites
        // the same string.
        com.badlogic.gdx.utils.StringBuilder newString=new com.badlogic.gdx.utils.StringBuilder(aircraftUnlocked);
        newString.setCharAt(i-1,'1');
        aircraftUnlocked=newString.toString();

        Gdx.app.log("MoneyHolder: unlockNewAircraft:","aircraftUnlocked "+aircraftUnlocked);

        moneyPreferences.putString("AircraftUnlocked",aircraftUnlocked);
        moneyPreferences.flush();
    }
}
