/*
 * Queues every texture and sound, plus the language bundle, on one AssetManager. load only adds
 * them to the queue, so the caller must finish loading before setLanguage fetches the bundle.
 * Aircraft textures are found by index 1 to 13 through a map of base names. Each aircraft gets six
 * variants, built from its base name by adding suffixes and folders. dispose releases everything
 * the manager holds.
 */
package bussy.pigeon;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.I18NBundle;

public class Assets {
    public AssetManager assetManager;
    public I18NBundle languageBundle;

    // Aircraft index -> texture base name
    protected ArrayMap<Integer,String> arrayMapAircraftStrings;

    public Assets(){
        assetManager = new AssetManager();
    }

    public void load(){
        int num;
        // load textures
            arrayMapAircraftStrings = new ArrayMap<Integer, String>();
            // Keys are 1-based and must stay contiguous up to 13, because every loop below reads
            // keys 1 through 13. A missing key would give null and a path such as "null.png".
            arrayMapAircraftStrings.put(1, "heliSimple");
            arrayMapAircraftStrings.put(2, "heliSmall");
            arrayMapAircraftStrings.put(3, "heliHuge");
            arrayMapAircraftStrings.put(4, "propellerBush");
            arrayMapAircraftStrings.put(5, "propellerSep");
            arrayMapAircraftStrings.put(6, "propellerMep");
            arrayMapAircraftStrings.put(7, "oldtimer");
            arrayMapAircraftStrings.put(8, "jetRegionalW");
            arrayMapAircraftStrings.put(9, "jetRegionalB");
            arrayMapAircraftStrings.put(10, "jetSmall");
            arrayMapAircraftStrings.put(11, "jetNormal");
            arrayMapAircraftStrings.put(12, "jetBig");
            arrayMapAircraftStrings.put(13, "special");
            // Loads the base texture for each aircraft; for example, key 4 gives
            // "propellerBush.png".
            for(num=1;num<=13;num++){
                assetManager.load(arrayMapAircraftStrings.get(num)+".png", Texture.class);
            }
            assetManager.load("rotor.png", Texture.class);
            // Grey variants sit beside the base files, for example "heliSmall_grey.png".
            for(num=1;num<=13;num++){
                assetManager.load(arrayMapAircraftStrings.get(num)+"_grey.png", Texture.class);
            }
            // Red-border variants live in the unlockAircraft folder, and the next loops add grey
            // and grey-locked versions of the same border.
            for(num=1;num<=13;num++){
                assetManager.load("unlockAircraft/"+arrayMapAircraftStrings.get(num) +"_redBorder.png",Texture.class);
            }
            for(num=1;num<=13;num++){
                assetManager.load("unlockAircraft/"+arrayMapAircraftStrings.get(num) +"_grey_redBorder.png",Texture.class);
            }
            for(num=1;num<=13;num++){
                assetManager.load("unlockAircraft/"+arrayMapAircraftStrings.get(num) +"_grey_locked_redBorder.png",Texture.class);
            }
            // The normal Locked Icon
            for(num=1;num<=13;num++){
                assetManager.load("unlockAircraft/"+arrayMapAircraftStrings.get(num) +"_grey_locked.png",Texture.class);
            }
            // Runway, helipad and overlay textures are loaded by fixed path, not through the
            // aircraft map.
            assetManager.load("runwayBasic.png", Texture.class);
            assetManager.load("grassRunway.png", Texture.class);
            assetManager.load("shortTarmacRunway.png", Texture.class);
            assetManager.load("hugeTarmacRunway.png", Texture.class);
            // Icon for Helipad
            assetManager.load("helipadBasic.png", Texture.class);
            assetManager.load("helipad.png", Texture.class);
            assetManager.load("helipadGrass.png", Texture.class);
            assetManager.load("buildGreen.png", Texture.class);
            assetManager.load("buildRed.png", Texture.class);
            assetManager.load("sell.png", Texture.class);
            assetManager.load("runwaySelected.png", Texture.class);
            assetManager.load("landscape.png", Texture.class);
            assetManager.load("explosion.png", Texture.class);
            assetManager.load("path.png", Texture.class);
            assetManager.load("pathUnselected.png", Texture.class);
            assetManager.load("pathLanding.png", Texture.class);
            assetManager.load("approachpoint.png", Texture.class);
            assetManager.load("approachTriangle.png", Texture.class);
            assetManager.load("approachHeli.png", Texture.class);
            assetManager.load("direction.png", Texture.class);
            assetManager.load("aircraftArea.png", Texture.class);

        //Sound:
        assetManager.load("sounds/button.mp3", Sound.class);
        // Sound files sit under sounds/ and are loaded as Sound objects, which libGDX keeps fully
        // in memory.
        assetManager.load("sounds/buttonNegative.mp3", Sound.class);
        assetManager.load("sounds/crash.mp3", Sound.class);
        assetManager.load("sounds/landed.mp3", Sound.class);
        assetManager.load("sounds/levelCompleted.mp3", Sound.class);
        assetManager.load("sounds/newAircraft.mp3", Sound.class);
        //Language:
        assetManager.load("i18n/LanguageBundle",I18NBundle.class);
    }

    /**
     * This must run only after the manager has finished loading the bundle queued in load, because
     * AssetManager.get throws if the asset is not loaded yet.
     */
    public void setLanguage(){
        languageBundle = assetManager.get("i18n/LanguageBundle",I18NBundle.class);
    }

    /**
     * Unloads every asset the manager loaded; textures, sounds and the bundle taken from it become
     * unusable afterwards.
     */
    public void dispose(){
        assetManager.dispose();
    }
}
