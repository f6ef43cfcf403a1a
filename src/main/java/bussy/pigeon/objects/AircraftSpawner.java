/*
 * Decides when, which and where new aircraft appear during one level, and counts landings toward
 * finishing that level. The constructor reads the level's digit strings from LevelDefiner into
 * per-type spawn and landing counts and counts the runways by sort. update is then called each
 * frame with the live aircraft list. Once the spawn interval has elapsed it runs
 * calculateTypeOfNewAircraft, newAircraft and setNewAircraftsPosition in that order: these pick a
 * type from cumulative percentage bounds, take it from the pool and place it on a screen edge.
 * Level 0 draws types from runway-based weights with no spawn limit, while other levels draw from
 * the remaining per-type spawn counts until none are left. Landings are reported through
 * addLanding, and checkLandingsToGo advances the saved level once none remain.
 */
package bussy.pigeon.objects;

import bussy.pigeon.Assets;
import bussy.pigeon.MoneyHolder;
import bussy.pigeon.objects.aircraft.Aircraft;
import bussy.pigeon.objects.aircraft.HeliHuge;
import bussy.pigeon.objects.aircraft.HeliSimple;
import bussy.pigeon.objects.aircraft.HeliSmall;
import bussy.pigeon.objects.aircraft.JetBig;
import bussy.pigeon.objects.aircraft.JetNormal;
import bussy.pigeon.objects.aircraft.JetRegional;
import bussy.pigeon.objects.aircraft.JetSmall;
import bussy.pigeon.objects.aircraft.Oldtimer;
import bussy.pigeon.objects.aircraft.PropellerBush;
import bussy.pigeon.objects.aircraft.PropellerMep;
import bussy.pigeon.objects.aircraft.PropellerSep;
import bussy.pigeon.objects.aircraft.Special;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * One instance serves one level and one runway layout; its spawn and landing counters only count
 * down and nothing here resets them.
 */
public class AircraftSpawner {
	// Variables globally:
	private String frequency;
	private int j = 0;
	/**
	 * Counts successful placements over the instance's life; update uses it to raise the chance
	 * that a due spawn is skipped.
	 */
	private int totalAircraftsSpawned = 0;
	
	  // #############################################
	 // ------------- SpawnPool -----------------
	// #############################################
	
	private Aircraft newAircraft;
	
	  // %%%%%%%%%%% Aircraft Pool
	private AircraftPool aircraftPool;
	

	// ### Width and Length of the Screen
	private float gameWidth;
	private float gameHeight;
	
	  // ### Level variables
	private int level;     // get the actual Level
	
	  // ############### Runway Analysis
	private Array<Runway> runwayArray;
	private Array.ArrayIterator<Runway> runwayIter;
	
	/**
	 * Number of runways with a recognised sort code; runways with other codes are logged and left
	 * out. The constructor passes this count to getTimeBetweenAircraft.
	 */
	private int runwaySum;
	/**
	 * Sum of the twelve endless-mode weights, used as the divisor that turns them into
	 * percentages.
	 */
	private int differentPlanes;
	
	/**
	 * Runway counts by sort code from analyseRunways: HeliGrass is -10, HeliBasic -11 and Heli -9,
	 * while Sort1 to Sort4 are codes 1 to 4. Level 0 passes all seven to getFrequencyEndless.
	 */
	private int runwaySortHeliGrass;
	private int runwaySortHeliBasic;
	private int runwaySortHeli;
	private int runwaySort1;
	private int runwaySort2;
	private int runwaySort3;
	private int runwaySort4;

	  // ############### Handle Money 
	private MoneyHolder moneyHolder;
	
	private Sound soundNewAircraft;
	private Sound soundLevelCompleted;
	private float gameSpeedMultiplier; // parsed from the level settings as "1." followed by a digit
	
	private Vector2 startPoint;
	private Vector2 previousStartPoint;
	/**
	 * Minimum distance between a new start point and any aircraft not yet clearly visible, in the
	 * same units as the aircraft positions.
	 */
	private int MINDISTANCE;

	private LevelDefiner levelDefiner;
	private String aircraftUnlock;
	  // ### Time between Aircraft Spawn
	private float timeBetweenAircraft;
	/**
	 * Seconds accumulated since the last spawn attempt, compared against timeBetweenAircraft in
	 * update.
	 */
	private float timeSinceLastAircraft;
	  
	  // ### Cumulative spawn probability bounds per aircraft type
	private float frequencyHeliSimple;
	/**
	 * After calculateTypeOfNewAircraft, each field holds the upper end of its type's slice on a 0
	 * to 100 scale. Each slice starts where the previous field in declaration order ends, from
	 * HeliSimple through SpecialPlanes.
	 */
	private float frequencyHeliSmall;
	private float frequencyHeliHuge;
	private float frequencyPropBush;
	private float frequencyPropSep;
	private float frequencyPropMep;
	private float frequencyOldtimer;
	private float frequencyJetRegio;
	private float frequencyJetSmall;
	private float frequencyJetNormal;
	private float frequencyJetBig;
	private float frequencySpecialPlanes;
	  // spawnsToGo
	private int spawnsToGoHeliSimple;
	/**
	 * Remaining spawns per type, lowered by newAircraft after each successful placement; the
	 * campaign branch of calculateTypeOfNewAircraft weighs types by these.
	 */
	private int spawnsToGoHeliSmall;
	private int spawnsToGoHeliHuge;
	private int spawnsToGoPropBush;
	private int spawnsToGoPropSep;
	private int spawnsToGoPropMep;
	private int spawnsToGoOldtimer;
	private int spawnsToGoJetRegio;
	private int spawnsToGoJetSmall;
	private int spawnsToGoJetNormal;
	private int spawnsToGoJetBig;
	private int spawnsToGoSpecialPlanes;
	  // landingsToGo
	private int landingsHeliSimple;
	/**
	 * Remaining landings per type, lowered by addLanding and held at zero for known types.
	 */
	private int landingsHeliSmall;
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
	/**
	 * Total landings still needed; addLanding lowers it on every call, and checkLandingsToGo
	 * finishes the level when it reaches zero or below.
	 */
	private int landingsToGo;
	/**
	 * Total spawns still allowed in campaign levels. It starts equal to landingsToGo but is
	 * lowered by successful spawns rather than by landings.
	 */
	private int aircraftToBeSpawned;




	// #############################################
	// =============== Constructor ===============
	// #############################################

	public AircraftSpawner(AircraftPool aircraftPool, float gameWidth,
			float gameHeight, int level, Array<Runway> runwayArray, Assets assets, MoneyHolder moneyHolder ){

		// Gather information about the game
		this.aircraftPool = aircraftPool;
		this.gameWidth = gameWidth;
		this.gameHeight = gameHeight;
		this.level = level;
		this.runwayArray = runwayArray;
		this.moneyHolder = moneyHolder;

		// Both sounds must already be loaded in the AssetManager, whose get throws if they are
		// not.
		soundNewAircraft = assets.assetManager.get("sounds/newAircraft.mp3",
				Sound.class);
		soundLevelCompleted = assets.assetManager.get("sounds/levelCompleted.mp3",
				Sound.class);
		// Overwritten a few lines below by the value parsed from the level settings.
		gameSpeedMultiplier = 1;
		
		
		// b) Random spawn
		startPoint = new Vector2();
		previousStartPoint = new Vector2();
		MINDISTANCE = 300;

		levelDefiner = new LevelDefiner();
		
		int actualLevelSettings = levelDefiner.getSettings(level);
		// Builds a decimal from digit 5 of the level settings: for a digit 3 the string "1.3"
		// parses to 1.3.
		gameSpeedMultiplier = Float.parseFloat("1." + String.valueOf(levelDefiner.getZiffer(actualLevelSettings, 5)));
		
		
		aircraftUnlock = levelDefiner.getAircraftUnlockable(level);
		
		// Digits 1 to 12 of this string give the base landing count for each type, in the same
		// type order used throughout this class.
		String actualLevelLandings = levelDefiner.getLandings(level);

		// ############## RunwayAnalysis 
		analyseRunways(); 
		
		// ### Find out frequency to spawn various Aircraft
		
		// a) Calculate Time between spawns   
		timeBetweenAircraft = levelDefiner.getTimeBetweenAircraft( level, runwaySum ); 
		
		timeSinceLastAircraft = timeBetweenAircraft - 2.0f;    // first spawn attempt after two seconds
		
		// b) Calculate the number of planes of each type on certain level   
		// SpawnsToGo Variables
		spawnsToGoHeliSimple =  levelDefiner.getZiffer(actualLevelLandings, 1) * 
								levelDefiner.getLevelAircraftLandingsMultiplier(level, 1);
		// Each type's count is its digit in the landings string times the level's multiplier for
		// that type; for example, digit 2 with multiplier 3 gives 6 spawns.
		spawnsToGoHeliSmall  = 	levelDefiner.getZiffer(actualLevelLandings, 2) * 
								levelDefiner.getLevelAircraftLandingsMultiplier(level, 2);
		spawnsToGoHeliHuge  = 	levelDefiner.getZiffer(actualLevelLandings, 3) * 
								levelDefiner.getLevelAircraftLandingsMultiplier(level, 3);
		spawnsToGoPropBush  = 	levelDefiner.getZiffer(actualLevelLandings, 4) * 
								levelDefiner.getLevelAircraftLandingsMultiplier(level, 4);
		spawnsToGoPropSep   = 	levelDefiner.getZiffer(actualLevelLandings, 5) * 
								levelDefiner.getLevelAircraftLandingsMultiplier(level, 5);
		spawnsToGoPropMep   = 	levelDefiner.getZiffer(actualLevelLandings, 6) * 
								levelDefiner.getLevelAircraftLandingsMultiplier(level, 6);
		spawnsToGoOldtimer  = 	levelDefiner.getZiffer(actualLevelLandings, 7) * 
								levelDefiner.getLevelAircraftLandingsMultiplier(level, 7);
		spawnsToGoJetRegio  = 	levelDefiner.getZiffer(actualLevelLandings, 8) * 
								levelDefiner.getLevelAircraftLandingsMultiplier(level, 8);
		spawnsToGoJetSmall  = 	levelDefiner.getZiffer(actualLevelLandings, 9) * 
								levelDefiner.getLevelAircraftLandingsMultiplier(level, 9);
		spawnsToGoJetNormal =  	levelDefiner.getZiffer(actualLevelLandings,10) * 
								levelDefiner.getLevelAircraftLandingsMultiplier(level,10);
		spawnsToGoJetBig   =   	levelDefiner.getZiffer(actualLevelLandings,11) * 
								levelDefiner.getLevelAircraftLandingsMultiplier(level,11);
		spawnsToGoSpecialPlanes = levelDefiner.getZiffer(actualLevelLandings,12) * 
								  levelDefiner.getLevelAircraftLandingsMultiplier(level,12);
		
		// LandingsToGo Variables
		landingsHeliSimple = levelDefiner.getZiffer(actualLevelLandings, 1) * 
				             levelDefiner.getLevelAircraftLandingsMultiplier(level, 1);
		// Landing counts start equal to the spawn counts, so the level needs one landing for each
		// planned spawn.
		landingsHeliSmall  = levelDefiner.getZiffer(actualLevelLandings, 2) * 
				             levelDefiner.getLevelAircraftLandingsMultiplier(level, 2);
		landingsHeliHuge   = levelDefiner.getZiffer(actualLevelLandings, 3) * 
				             levelDefiner.getLevelAircraftLandingsMultiplier(level, 3);
		landingsPropBush   = levelDefiner.getZiffer(actualLevelLandings, 4) * 
				             levelDefiner.getLevelAircraftLandingsMultiplier(level, 4);
		landingsPropSep    = levelDefiner.getZiffer(actualLevelLandings, 5) * 
				             levelDefiner.getLevelAircraftLandingsMultiplier(level, 5);
		landingsPropMep    = levelDefiner.getZiffer(actualLevelLandings, 6) * 
				             levelDefiner.getLevelAircraftLandingsMultiplier(level, 6);
		landingsOldtimer   = levelDefiner.getZiffer(actualLevelLandings, 7) * 
				             levelDefiner.getLevelAircraftLandingsMultiplier(level, 7);
		landingsJetRegio   = levelDefiner.getZiffer(actualLevelLandings, 8) * 
				             levelDefiner.getLevelAircraftLandingsMultiplier(level, 8);
		landingsJetSmall   = levelDefiner.getZiffer(actualLevelLandings, 9) * 
				             levelDefiner.getLevelAircraftLandingsMultiplier(level, 9);
		landingsJetNormal  = levelDefiner.getZiffer(actualLevelLandings,10) * 
				             levelDefiner.getLevelAircraftLandingsMultiplier(level,10);
		landingsJetBig     = levelDefiner.getZiffer(actualLevelLandings,11) * 
				             levelDefiner.getLevelAircraftLandingsMultiplier(level,11);
		landingsSpecialPlanes=levelDefiner.getZiffer(actualLevelLandings,12) * 
				             levelDefiner.getLevelAircraftLandingsMultiplier(level,12);

		// LandingsToGo max number
		landingsToGo = landingsHeliSimple + landingsHeliSmall + landingsHeliHuge + landingsPropBush + 
					   landingsPropSep + landingsPropMep + landingsOldtimer + landingsJetRegio + 
					   landingsJetSmall + landingsJetNormal + landingsJetBig + landingsSpecialPlanes;
		// Starts equal to the landing total, but from here on the two totals are lowered by
		// different events.
		aircraftToBeSpawned = landingsToGo;

		}



	// #############################################
	// ============== Update Method =================
	// #############################################

	public void update( Array<Aircraft> aircraftArray, float deltaTime ) {      
		// deltaTime accumulates across frames until the interval is reached.
		timeSinceLastAircraft += deltaTime;
		// Level 0 keeps spawning without limit. Other levels stop once aircraftToBeSpawned reaches
		// zero, which also keeps the campaign branch of calculateTypeOfNewAircraft from dividing
		// by a zero count.
		if (	( timeSinceLastAircraft >= timeBetweenAircraft) 
			&&  (level == 0 || aircraftToBeSpawned > 0) ){
			
			
			// A spawn goes ahead only when this draw is above the threshold for the current total,
			// so the skip chance in percent equals the threshold. It is 1 percent up to 10 spawns
			// and rises to 48 percent beyond 400.
			int randomizeBreakProbability = MathUtils.random(1,100);
			
			Gdx.app.log("AircraftSpawner", "randomizeBreakProbability: " + randomizeBreakProbability);
			
			// the more aircraft have been spawned, the more likely a spawn is skipped
			if ( totalAircraftsSpawned <= 10 ){
				if (randomizeBreakProbability > 1){
					calculateAndGetNewAircraft(aircraftArray); 
				}
			} else if ( totalAircraftsSpawned <= 30 ) {
				// For example, with 25 aircraft already spawned, draws of 1 to 3 skip this
				// attempt, a 3 percent chance.
				if (randomizeBreakProbability > 3){
					calculateAndGetNewAircraft(aircraftArray);
				}
			} else if ( totalAircraftsSpawned <= 100 ) {
				if (randomizeBreakProbability > 7){
					calculateAndGetNewAircraft(aircraftArray);
				}
			} else if ( totalAircraftsSpawned <= 150 ) {
				if (randomizeBreakProbability > 13){
					calculateAndGetNewAircraft(aircraftArray);
				}
			} else if ( totalAircraftsSpawned <= 200 ) {
				if (randomizeBreakProbability > 20){
					calculateAndGetNewAircraft(aircraftArray);
				}
			} else if ( totalAircraftsSpawned <= 250 ) {
				if (randomizeBreakProbability > 25){
					calculateAndGetNewAircraft(aircraftArray);
				}
			} else if ( totalAircraftsSpawned <= 300 ) {
				if (randomizeBreakProbability > 33){
					calculateAndGetNewAircraft(aircraftArray);
				}
			} else if ( totalAircraftsSpawned <= 400 ) {
				if (randomizeBreakProbability > 44){
					calculateAndGetNewAircraft(aircraftArray);
				}
			} else {
				if (randomizeBreakProbability > 48){
					calculateAndGetNewAircraft(aircraftArray);
				}
			} 
				
			
			
			// *** we increase the spawn rate slightly on every spawn attempt
			if ( timeBetweenAircraft >= 10){
				// The interval shrinks on every due attempt, whether or not an aircraft was
				// placed, and shrinks faster while it is long: 10 seconds becomes 9.78.
				timeBetweenAircraft *= 0.978;
			} else if ( timeBetweenAircraft >= 8){
				timeBetweenAircraft *= 0.983;
			} else if ( timeBetweenAircraft >= 6){
				timeBetweenAircraft *= 0.985;
			} else if ( timeBetweenAircraft >= 5){
				timeBetweenAircraft *= 0.987;
			} else if ( timeBetweenAircraft >= 4){
				timeBetweenAircraft *= 0.992;
			} else {
				// Below 4 seconds the interval keeps shrinking by 0.4 percent per attempt, for
				// example from 3 to about 2.988, with no lower bound in this code.
				timeBetweenAircraft *= 0.996;
			}
			
			// Reset to zero rather than reduced by the interval, so any time beyond the interval
			// is dropped.
			timeSinceLastAircraft = 0;
		}
	}



	//Calculate the probability for each
	// aircraftType with the Help of Runway Analysis
	private void calculateTypeOfNewAircraft(){
		
		// This check only logs. A mismatch arises when addLanding lowers landingsToGo for a type
		// whose counter is already zero, or when an unknown type lowers all twelve counters.
		if (landingsToGo == (landingsHeliSimple + 
				             landingsHeliSmall + 
				             landingsHeliHuge + 
				             landingsPropBush + 
				             landingsPropSep + 
				             landingsPropMep + 
				             landingsOldtimer + 
				             landingsJetRegio + 
				             landingsJetSmall + 
				             landingsJetNormal + 
				             landingsJetBig + 
				             landingsSpecialPlanes) ){
			// Everything is fine
		} else {
			//Something is wrong: landingsToGo and sum of all landings are not similar
			Gdx.app.log("AircraftSpawner: ", "calculateTypeOfNewAircraft: landingsToGo are not similar to sum of landings");
		}
		
				
		//Frequency String and Individual Frequency Values
		if (level == 0){
			
			// Endless mode builds a weight string from the runway counts, and LevelDefiner then
			// adjusts it for what moneyHolder has unlocked. Digits 1 to 12 are each type's
			// relative weight.
			frequency = levelDefiner.getFrequencyEndless(runwaySort1, runwaySort2, runwaySort3, 
			                               	  	  runwaySort4, runwaySortHeliBasic, runwaySortHeliGrass, runwaySortHeli);
			frequency = levelDefiner.getFrequencyForUnlockedAircraft( frequency, moneyHolder );
			
			frequencyHeliSimple = levelDefiner.getZiffer(frequency, 1);
			frequencyHeliSmall = levelDefiner.getZiffer(frequency, 2);
			frequencyHeliHuge = levelDefiner.getZiffer(frequency, 3);
			frequencyPropBush = levelDefiner.getZiffer(frequency, 4);
			frequencyPropSep = levelDefiner.getZiffer(frequency, 5);
			frequencyPropMep = levelDefiner.getZiffer(frequency, 6);
			frequencyOldtimer = levelDefiner.getZiffer(frequency, 7);
			frequencyJetRegio = levelDefiner.getZiffer(frequency, 8);
			frequencyJetSmall = levelDefiner.getZiffer(frequency, 9);
			frequencyJetNormal = levelDefiner.getZiffer(frequency,10);
			frequencyJetBig = levelDefiner.getZiffer(frequency,11);
			frequencySpecialPlanes = levelDefiner.getZiffer(frequency,12);
			

			// The raw weights are summed before the fields below are overwritten with scaled
			// bounds.
			differentPlanes = (int) (frequencyHeliSimple + 
					frequencyHeliSmall + 
					frequencyHeliHuge + 
					frequencyPropSep + 
					frequencyPropMep + 
					frequencyPropBush + 
					frequencyOldtimer + 
					frequencyJetRegio + 
					frequencyJetSmall + 
					frequencyJetNormal + 
					frequencyJetBig + 
					frequencySpecialPlanes);

			if (differentPlanes > 0){

				// scale to percent and accumulate into upper bounds
				float correction = 100.0f/differentPlanes;
				
				// Each line reads the field above it after that field has already been rescaled,
				// so the values become running totals. Weights 1, 1, 2 and nine zeros give a
				// correction of 25 and bounds 25, 50 and 100, and every later bound stays at 100.
				this.frequencyHeliSimple = frequencyHeliSimple * correction;
				this.frequencyHeliSmall = frequencyHeliSmall * correction + frequencyHeliSimple;
				this.frequencyHeliHuge = frequencyHeliHuge * correction + frequencyHeliSmall;
				this.frequencyPropBush = frequencyPropBush * correction + frequencyHeliHuge;
				this.frequencyPropSep = frequencyPropSep * correction + frequencyPropBush;
				this.frequencyPropMep = frequencyPropMep * correction + frequencyPropSep;
				this.frequencyOldtimer = frequencyOldtimer * correction + frequencyPropMep;
				this.frequencyJetRegio = frequencyJetRegio * correction + frequencyOldtimer;
				this.frequencyJetSmall = frequencyJetSmall * correction + frequencyJetRegio;
				this.frequencyJetNormal = frequencyJetNormal * correction + frequencyJetSmall;
				this.frequencyJetBig = frequencyJetBig * correction + frequencyJetNormal;
				frequencySpecialPlanes = frequencySpecialPlanes * correction + frequencyJetBig;
			} else {
				// With all weights zero every bound stays zero, so newAircraft matches no slice
				// and falls back to type 4.
				Gdx.app.log("AircraftSpawner: ", "Looks like you have no runways");
			}
			
			
			
		} else { // case: Campaign, only the remaining spawns of the level count
			// Campaign frequency 
			
			float campaignCorrection = 100f/aircraftToBeSpawned;
			
			// Uses the same running-total scheme over the remaining spawns. With 2 HeliSimple and
			// 2 PropSep left, the correction is 25: HeliSimple ends at 50, the next three bounds
			// stay at 50 and PropSep ends at 100, so types with nothing left get an empty slice.
			this.frequencyHeliSimple = spawnsToGoHeliSimple * campaignCorrection;
			this.frequencyHeliSmall = spawnsToGoHeliSmall * campaignCorrection + frequencyHeliSimple;
			this.frequencyHeliHuge = spawnsToGoHeliHuge * campaignCorrection + frequencyHeliSmall;
			this.frequencyPropBush = spawnsToGoPropBush * campaignCorrection + frequencyHeliHuge;
			this.frequencyPropSep = spawnsToGoPropSep * campaignCorrection + frequencyPropBush;
			this.frequencyPropMep = spawnsToGoPropMep * campaignCorrection + frequencyPropSep;
			this.frequencyOldtimer = spawnsToGoOldtimer * campaignCorrection + frequencyPropMep;
			this.frequencyJetRegio = spawnsToGoJetRegio * campaignCorrection + frequencyOldtimer;
			this.frequencyJetSmall = spawnsToGoJetSmall * campaignCorrection + frequencyJetRegio;
			this.frequencyJetNormal = spawnsToGoJetNormal * campaignCorrection + frequencyJetSmall;
			this.frequencyJetBig = spawnsToGoJetBig * campaignCorrection + frequencyJetNormal;
			this.frequencySpecialPlanes = spawnsToGoSpecialPlanes * campaignCorrection + frequencyJetBig;
			
		}


	}
	
// ---------------------------------------------------------------------------------------------------------
// 	############################### RUNWAY ANALYSIS =======================================================
// ---------------------------------------------------------------------------------------------------------

	private void analyseRunways(){
		// Counters are zeroed first so that a repeated call does not add to earlier counts.
		runwaySort1 = 0; //defining the Variables new
		runwaySort2 = 0;
		runwaySort3 = 0;
		runwaySort4 = 0;
		runwaySortHeliBasic = 0;
		runwaySortHeliGrass = 0;
		runwaySortHeli = 0; 
		runwaySum = 0;
		runwayIter = new Array.ArrayIterator<Runway>(runwayArray);
		while ( runwayIter.hasNext() ){
			// Only codes 1 to 4 and -9 to -11 are counted and added to runwaySum; any other code
			// is logged and ignored.
			switch( runwayIter.next().getSortOfRunway() ){
			case 1:
				runwaySort1++;
				runwaySum++;
				break;
			case 2:
				runwaySort2++;
				runwaySum++;
				break;
			case 3:
				runwaySort3++;
				runwaySum++;
				break;
			case 4:
				runwaySort4++;
				runwaySum++;
				break;
			case -9:
				runwaySortHeli++;
				runwaySum++;
				break;
			case -10:
				runwaySortHeliGrass++;
				runwaySum++;
				break;
			case -11:
				runwaySortHeliBasic++;
				runwaySum++;
				break;
			default:
				Gdx.app.log("AircraftSpawner", "RunwaySort out of Range");
				break;
			}  
		}
	}  // END Runway Analysis
	


// ---------------------------------------------------------------------------------------------------------
//								################# Calculate and get new Aircraft
// ---------------------------------------------------------------------------------------------------------

	private void calculateAndGetNewAircraft(Array<Aircraft> aircraftArray){

		// Bounds are recomputed before every attempt because, in campaign levels, they depend on
		// the spawn counts left after earlier spawns.
		calculateTypeOfNewAircraft(); 
		
		// If there is enough space for a new aircraft the method newAircraft returns true and adds a new Aircraft to Aircraft Array
		if (newAircraft(aircraftArray) == true){
			// newAircraft leaves the placed plane in the newAircraft field, which is read here
			// only after it returned true.
			aircraftArray.add(newAircraft);
			totalAircraftsSpawned++;
		} else {
			// On failure nothing is added and no counter changes, while update still restarts its
			// timer, so the next try waits a full interval.
			Gdx.app.log("AircraftSpawner: ", "Too crowded for new Aircraft");
		}
	}



// ---------------------------------------------------------------------------------------------------------
//  				############## NEW AIRCRAFT GENERATION Algorithm ##################
// ---------------------------------------------------------------------------------------------------------


	public boolean newAircraft(Array<Aircraft> aircraftArray){

		// Random Number between 1 ... 99
		int rand = MathUtils.random(1,99);
		// rand runs from 1 to 99 and each slice is (lower, upper]. With bounds 25, 50 and 100, a
		// draw of 25 is HeliSimple and a draw of 50 is HeliSmall; empty slices never match.
		int aircraftType;
		//----------  ###### Find out type of aircraft
		
		if ( isbetween(rand,0 ,frequencyHeliSimple) ) {
			aircraftType = 1;   // HeliSimple
		} else if ( isbetween(rand,frequencyHeliSimple,frequencyHeliSmall) ) {  
			aircraftType = 2; // HeliSmall
		} else if ( isbetween(rand,frequencyHeliSmall,frequencyHeliHuge) ) {  
			aircraftType = 3; // HeliHuge
		} else if ( isbetween(rand,frequencyHeliHuge,frequencyPropBush) ) {  
			aircraftType = 4; // PropBush
		} else if ( isbetween(rand,frequencyPropBush, frequencyPropSep) ){  
			aircraftType = 5; // PropSep
		} else if ( isbetween(rand,frequencyPropSep, frequencyPropMep) ){  
			aircraftType = 6; // PropMep
		} else if ( isbetween(rand,frequencyPropMep, frequencyOldtimer) ){  
			aircraftType = 7; // Oldtimer
		} else if ( isbetween(rand,frequencyOldtimer, frequencyJetRegio) ){  
			aircraftType = 8; // JetRegio
		} else if ( isbetween(rand,frequencyJetRegio, frequencyJetSmall) ){  
			aircraftType = 9; // JetSmall
		} else if ( isbetween(rand,frequencyJetSmall, frequencyJetNormal) ){  
			aircraftType = 10; // JetNormal
		} else if ( isbetween(rand,frequencyJetNormal, frequencyJetBig) ){  
			aircraftType = 11; // JetBig
		} else if ( isbetween(rand,frequencyJetBig, frequencySpecialPlanes) ){  
			aircraftType = 12; // SpecialPlanes
		} else { 
			Gdx.app.log("AircraftSpawner: ", "Else-Schleife not planned");
			// Reached only when no slice matches, as when every bound is zero.
			aircraftType = 4;   //  Standard 
		}

		// The plane is taken from the pool before a position is known; if placement fails, it is
		// not added to the aircraft list here.
		Aircraft newPlane = aircraftPool.getAircraftFromPool(aircraftType); 

		
		// If we find the position for the aircraft, then it returns true
		if ( setNewAircraftsPosition(newPlane, aircraftArray) == true){

			// Aircraft received a position, so we add a sound and count down the spawns for each aircraft type

			aircraftToBeSpawned--;

			// Counters and the sound change only after a successful placement. Because
			// aircraftType is always 1 to 12, the switch below keeps aircraftToBeSpawned equal to
			// the sum of the spawnsToGo counts.
			soundNewAircraft.play(); 

			// Read by calculateAndGetNewAircraft, which adds it to the list.
			newAircraft = newPlane;

			switch(aircraftType){
			case 1:
				spawnsToGoHeliSimple--;
				break;
			case 2:
				spawnsToGoHeliSmall--;
				break; 
			case 3:
				spawnsToGoHeliHuge--;
				break; 
			case 4:
				spawnsToGoPropBush--;
				break;
			case 5:
				spawnsToGoPropSep--;
				break;
			case 6:
				spawnsToGoPropMep--;
				break;
			case 7:
				spawnsToGoOldtimer--;
				break;
			case 8:
				spawnsToGoJetRegio--;
				break;
			case 9:
				spawnsToGoJetSmall--;
				break;
			case 10:
				spawnsToGoJetNormal--;
				break;
			case 11:
				spawnsToGoJetBig--;
				break;
			case 12:
				spawnsToGoSpecialPlanes--;
				break;

			// should not get here
			default:
				Gdx.app.log("AircraftSpawner: ", "Case default aircaftType not planned");
			break;
				
			}

			return true;
		}
		else {
			// Position determination was not successful
			return false;
		}
	}






// ##################################		NEW AIRCRAFT GENERATION Algorithm ######################################

// b) Calculate a spawnPoint and return true if possible



	// Picks a start point away from aircraft not yet clearly visible; gives up after four tries
	private boolean setNewAircraftsPosition( Aircraft plane, Array<Aircraft> aircraftArray ){  // newplane = aircraft just generated


		// choose a side
		int side = 0;
		// Sets the startPoint field, which the loop below then tests and re-rolls.
		side = randomizeStartPosition(side);

		// check position
		int tries = 1;
		Array.ArrayIterator<Aircraft> aircraftIter = new Array.ArrayIterator<Aircraft>(aircraftArray);
		while ( aircraftIter.hasNext() ){
			Aircraft tryAircraft = aircraftIter.next();
			float distance = startPoint.dst( tryAircraft.getPositionMid() );
			// Only aircraft not yet clearly visible count as conflicts, and only when closer than
			// MINDISTANCE. Each conflict re-rolls the start point and resets the iterator, so the
			// new point is checked against the whole list again.
			while (distance < MINDISTANCE && tries <= 4 && tryAircraft.isAircraftClearlyVisibleOnScreen() == false){
				// tries starts at 1, so the fourth conflict raises it to 5; that stops further
				// re-rolls and makes the method return false.
				tries++;
				aircraftIter.reset();
				distance = startPoint.dst( tryAircraft.getPositionMid() );
				
				// else, randomize new position
				
				side = randomizeStartPosition(side);
				distance = startPoint.dst( tryAircraft.getPositionMid() );
			}
		}
		
		// if possible:
		if( tries <= 4) {
			// The plane is initialized at the last start point produced by the loop.
			plane.initialize(startPoint.x, startPoint.y, gameWidth, gameHeight); // plane contains this point
			// side is 0 only if randomizeStartPosition fell to its default case.
			if (side == 0){
				Gdx.app.log("AircraftSpawner: ", "ScreenSide out of Range");
			}

			// Passes the edge code, 1 to 4, returned by randomizeStartPosition.
			plane.intersectionWithScreen(side);
			return true;
		} else {
			return false;
		}
	}
	
	
	private int randomizeStartPosition(int side){
		// MathUtils.random(1, 4) is inclusive, so one of the four cases always runs and the
		// incoming side is always replaced.
		int randomNumber = MathUtils.random(1,4);
		switch(randomNumber){
		case 1:
			// Cases 1 and 4 put the point 40 units beyond gameHeight or gameWidth, and cases 2 and
			// 3 put it at -100 on their axis. The other coordinate is random across the screen's
			// extent.
			startPoint.set( MathUtils.random(0, gameWidth), gameHeight + 40 );
			side = 1;
			break;
		case 2:
			startPoint.set( MathUtils.random(0, gameWidth), -100 );
			side = 2;
			break;
		case 3:
			startPoint.set( -100, MathUtils.random(0, gameHeight) );
			side = 3;
			break;
		case 4:
			startPoint.set( gameWidth + 40 , MathUtils.random(0, gameHeight) );
			side = 4;
			break;
		default:
			Gdx.app.log("AircraftSpawner: randomizeStartPosition ", "Unexpected Default");
			break;
		}
		// Both the edge code and the startPoint field are outputs, so callers read startPoint
		// right after this call.
		return side;
	}


// ---------------------------------------------------------------------------------------------------------
//   ############################### LANDING ACCOUNT of AIRCRAFTS #################################
// ---------------------------------------------------------------------------------------------------------

	// a) add Landing
	//    counts down Landings to Go by 1 (total Landings and Group Landings)
	public void addLanding(Aircraft aircraft){
		// Lowered on every call, even when the type's own counter is already zero or the type is
		// unknown.
		landingsToGo--;  // Sum off all planetypes
		if (aircraft instanceof HeliSimple){
			// Per-type counters stop at zero for known types, so extra landings of one type never
			// push its counter negative.
			if (landingsHeliSimple > 0){
				landingsHeliSimple--;
			}
		} else if (aircraft instanceof HeliSmall){
			if (landingsHeliSmall > 0){			
				landingsHeliSmall--;
			}
		} else if (aircraft instanceof HeliHuge){
			if (landingsHeliHuge > 0){			
				landingsHeliHuge--;
			}
		} else if (aircraft instanceof PropellerBush){
			if (landingsPropBush > 0){				
				landingsPropBush--;
			}
		} else if (aircraft instanceof PropellerSep){
			if (landingsPropSep > 0){				
				landingsPropSep--;
			}
		} else if (aircraft instanceof PropellerMep){
			if (landingsPropMep > 0){				
				landingsPropMep--;
			}
		} else if (aircraft instanceof Oldtimer){
			if (landingsOldtimer > 0){				
				landingsOldtimer--;
			}
		} else if (aircraft instanceof JetRegional){
			if (landingsJetRegio > 0){				
				landingsJetRegio--;
			}
		} else if (aircraft instanceof JetSmall){
			if (landingsJetSmall > 0){				
				landingsJetSmall--;
			}
		} else if (aircraft instanceof JetNormal){
			if (landingsJetNormal > 0){				
				landingsJetNormal--;
			}
		} else if (aircraft instanceof JetBig){
			if (landingsJetBig > 0){				
				landingsJetBig--;
			}
		} else if (aircraft instanceof Special){
			if (landingsSpecialPlanes > 0){				
				landingsSpecialPlanes--;
			}
		} else {
			Gdx.app.log("AircraftSpawner: ", "Landings Aircraft Type Error");
			// An unknown type lowers all twelve counters with no floor, so they can go negative
			// and no longer sum to landingsToGo.
			landingsHeliSimple--;
			landingsHeliSmall--;
			landingsHeliHuge--;
			landingsPropBush--;
			landingsPropSep--;
			landingsPropMep--;
			landingsOldtimer--;
			landingsJetRegio--;
			landingsJetSmall--;
			landingsJetNormal--;
			landingsJetBig--;
			landingsSpecialPlanes--;
		}
	}

	// b) check whether the level is completed
	public boolean checkLandingsToGo(){
		// Each call made while landingsToGo is zero or below calls levelUp again, so the saved
		// level rises once per such call.
		if ( landingsToGo <= 0 ){
			levelUp();
			return true;
		}
		return false;
	}
	
	public int getLandingsToGo(){
		return this.landingsToGo;
	}
	

	// c) Level Up, i.e., change position to next level in PreferenceLevel
	public void levelUp(){

		// Uses a libGDX preferences store named "Level" that holds an integer under the key
		// "Level".
		Preferences myPrefs = Gdx.app.getPreferences("Level");
		int preferenceLevel;
		if ( myPrefs.contains("Level")){
			preferenceLevel = myPrefs.getInteger("Level", 0);
			// A stored 0 is treated as invalid: it is logged and left unchanged, and no sound
			// plays.
			if (preferenceLevel == 0) {
				Gdx.app.log("LevelDefiner: LevelPreferences", "Failed to load correct Level");
			} else {
				soundLevelCompleted.play();
				// For example, a stored 3 becomes 4 and is written out by flush.
				preferenceLevel = preferenceLevel +1;
				myPrefs.putInteger("Level", preferenceLevel);
				myPrefs.flush();
			}
		} else {
			Gdx.app.log("LevelDefiner: ", "Failure Level Up");
			// With no stored value, the level is set to 1 rather than incremented, and no sound
			// plays.
			preferenceLevel = 1;
			myPrefs.putInteger("Level", preferenceLevel);
			myPrefs.getInteger("Level");
			myPrefs.flush();
		}
	}
	
// ----------------------------------------------------------------------------------------

	
	private boolean isbetween(int rand, float rangeFrom, float upTo){
		// Half-open range (rangeFrom, upTo]: a value equal to the lower end belongs to the slice
		// before, and a slice with equal ends matches nothing.
		if (rand > rangeFrom && rand <= upTo){
			return true;
		} else {
			return false;
		}
	}
	
	public float getGameSpeedMultiplier(){
		// Returns the value parsed once in the constructor, so it stays fixed for the level.
		return this.gameSpeedMultiplier;
	}
	

} // END AIRCRAFTSPAWNER
