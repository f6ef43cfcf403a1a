/*
 * Recycles aircraft objects through one LibGDX Pool per aircraft class, so spawning reuses freed
 * instances instead of allocating new ones. getAircraftFromPool maps an integer code to a pool and
 * obtains an aircraft from it; the pool builds a new one with its newObject override when none is
 * free. disposeAircraft hands an aircraft back to the pool that matches its runtime class. Each
 * AircraftPool instance keeps its own pools, so an aircraft should be obtained and freed through
 * the same instance.
 */
package bussy.pigeon.objects;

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
import com.badlogic.gdx.utils.Pool;

public class AircraftPool {

/**
 * The codes taken by getAircraftFromPool follow this order, each code being the constant's
 * position plus one, from HELISIMPLE as 1 to SPECIAL as 12. The enum itself is not used inside
 * this class.
 */
public enum AircraftType {HELISIMPLE, HELISMALL, HELIHUGE, PROPELLERBUSH, PROPELLERSEP, PROPELLERMEP, OLDTIMER, JETREGIONAL, JETSMALL, JETNORMAL, JETBIG, SPECIAL}


    /**
     * Each field below is an anonymous Pool subclass whose newObject builds a fresh aircraft of
     * one class. obtain calls newObject only when that pool holds no freed instance.
     */
    private final Pool<HeliSimple> heliSimplePool = new Pool<HeliSimple>(){
        @Override
        protected HeliSimple newObject(){
            return new HeliSimple();
        }
    };
    private final Pool<HeliSmall> heliSmallPool = new Pool<HeliSmall>(){
        @Override
        protected HeliSmall newObject(){
            return new HeliSmall();
        }
    };
    private final Pool<HeliHuge> heliHugePool = new Pool<HeliHuge>(){
        @Override
        protected HeliHuge newObject(){
            return new HeliHuge();
        }
    };
    private final Pool<PropellerBush> propellerBushPool = new Pool<PropellerBush>(){
        @Override
        protected PropellerBush newObject(){
            return new PropellerBush();
        }
    };
    private final Pool<PropellerSep> propellerSepPool = new Pool<PropellerSep>(){
        @Override
        protected PropellerSep newObject(){
            return new PropellerSep();
        }
    };
    private final Pool<PropellerMep> propellerMepPool = new Pool<PropellerMep>(){
        @Override
        protected PropellerMep newObject(){
            return new PropellerMep();
        }
    };
    private final Pool<Oldtimer> oldtimerPool = new Pool<Oldtimer>(){
        @Override
        protected Oldtimer newObject(){
            return new Oldtimer();
        }
    };
    private final Pool<JetRegional> jetRegionalPool = new Pool<JetRegional>(){
        @Override
        protected JetRegional newObject(){
            return new JetRegional();
        }
    };
    private final Pool<JetSmall> jetSmallPool = new Pool<JetSmall>(){
        @Override
        protected JetSmall newObject(){
            return new JetSmall();
        }
    };
    private final Pool<JetNormal> jetNormalPool = new Pool<JetNormal>(){
        @Override
        protected JetNormal newObject(){
            return new JetNormal();
        }
    };
    private final Pool<JetBig> jetBigPool = new Pool<JetBig>(){
        @Override
        protected JetBig newObject(){
            return new JetBig();
        }
    };
    private final Pool<Special> specialPool = new Pool<Special>(){
        @Override
        protected Special newObject(){
            return new Special();
        }
    };


    /**
     * Returns an instance that may have been used before and freed, so callers must set any state
     * they rely on.
     */
    public Aircraft getAircraftFromPool(int whichPool){
        switch(whichPool){
            case 1: return heliSimplePool.obtain();
            case 2: return heliSmallPool.obtain();
            case 3: return heliHugePool.obtain();
            case 4: return propellerBushPool.obtain();
            case 5: return propellerSepPool.obtain();
            case 6: return propellerMepPool.obtain();
            case 7: return oldtimerPool.obtain();
            case 8: return jetRegionalPool.obtain();
            case 9: return jetSmallPool.obtain();
            case 10: return jetNormalPool.obtain();
            case 11: return jetBigPool.obtain();
            case 12: return specialPool.obtain();
            // Codes outside 1 to 12 are logged and fall back to a JetSmall, so the method returns
            // an aircraft for any int.
            default:
            {
                Gdx.app.log("AircraftPool: ", "Unexpected AircraftPool");
                return jetSmallPool.obtain();
            }
        }
    }

    /**
     * The checks are independent ifs rather than else-if chains, so each one is evaluated. A null
     * argument matches none and is ignored. A freed aircraft can be handed out again by a later
     * obtain, so the caller must stop using it afterwards.
     */
    public void disposeAircraft(Aircraft aircraftToDispose){
        if(aircraftToDispose instanceof HeliSimple)        heliSimplePool.free((HeliSimple) aircraftToDispose);
        if(aircraftToDispose instanceof HeliSmall)         heliSmallPool.free((HeliSmall) aircraftToDispose);
        if(aircraftToDispose instanceof HeliHuge)          heliHugePool.free((HeliHuge) aircraftToDispose);
        if(aircraftToDispose instanceof PropellerSep)      propellerSepPool.free((PropellerSep) aircraftToDispose);
        if(aircraftToDispose instanceof PropellerMep)      propellerMepPool.free((PropellerMep) aircraftToDispose);
        if(aircraftToDispose instanceof Oldtimer)          oldtimerPool.free((Oldtimer) aircraftToDispose);
        if(aircraftToDispose instanceof JetRegional)       jetRegionalPool.free((JetRegional) aircraftToDispose);
        if(aircraftToDispose instanceof JetSmall)          jetSmallPool.free((JetSmall) aircraftToDispose);
        if(aircraftToDispose instanceof JetNormal)         jetNormalPool.free((JetNormal) aircraftToDispose);
        if(aircraftToDispose instanceof JetBig)            jetBigPool.free((JetBig) aircraftToDispose);
        if(aircraftToDispose instanceof Special)           specialPool.free((Special) aircraftToDispose);
    }
}
