/*
 * Base renderer shared by the game, build and career screens. The constructor sets up a 1280x720
 * orthographic camera, looks up every texture from the asset manager, builds the direction and
 * explosion animations, and creates the sprite batch. render clears the screen, begins the batch
 * and draws the landscape, but does not end the batch; each subclass draws its own layers and then
 * calls batch.end(). drawRunways and setRunwayTexture work together through the runwayImg field:
 * setRunwayTexture sets the texture that the next draw call uses.
 */
package bussy.pigeon.rendering;

import bussy.pigeon.Assets;
import bussy.pigeon.objects.Runway;
import bussy.pigeon.worlds.GeneralWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class GeneralRender  {

    /**
     * Begun in render and ended by subclasses, so all drawing must happen between those two
     * points.
     */
    protected SpriteBatch batch;
    /**
     * The camera's combined matrix is set on the batch in each render call.
     */
    protected OrthographicCamera camera;
    protected Assets assets;
    /**
     * Kept as the base type so drawRunways can reach the runway array whatever the screen is.
     */
    protected GeneralWorld generalWorld;

    // AIRPORT RELATED OBJECTS

    //Textures Aircraft
    protected Texture heliSimpleImg;
    protected Texture heliSmallImg;
    protected Texture heliHugeImg;
    protected Texture rotorImg;
    protected Texture propellerBush;
    protected Texture propellerSepImg;
    protected Texture propellerMepImg;
    protected Texture oldtimerImg;
    protected Texture jetSmallImg;
    protected Texture jetRegionalWImg;
    protected Texture jetRegionalBImg;
    protected Texture jetNormalImg;
    protected Texture jetBigImg;
    protected Texture specialImg;
    protected Texture aircraftAreaImg;

    //Textures LandebahnTile

    protected Texture shortTarmacRunwayImg;
    protected Texture hugeTarmacRunwayImg;
    protected Texture runwayBasicImg;
    protected Texture grassRunwayImg;
    protected Texture helipadBasicImg;
    protected Texture helipadImg;
    protected Texture helipadGrassImg;

    //Textures für visuelle Elemente
    protected Texture buildGreenImg;
    protected Texture buildRedImg;
    protected Texture sellImg;
    protected Texture runwaySelectedImg;
    protected Texture landscapeImg;
    protected Texture pathSelectedImg;
    protected Texture pathUnselectedImg;
    protected Texture pathLandingImg;
    protected Texture approachPointImg;
    protected Texture approachTriangleImg;
    protected Texture approachHeliImg;
    protected Texture directionImg;
    protected Array<TextureRegion> directionRegionArray;
    protected Animation<TextureRegion> directionAnimation;
    protected Texture explosion;
    protected Array<TextureRegion> explosionRegionArray;
    protected Animation<TextureRegion> explosionAnimation;

    // variable Texturen
    protected Texture buildImg;
    /**
     * Set by setRunwayTexture right before each runway draw; for a type it does not know, it keeps
     * the texture from the previous call.
     */
    protected Texture runwayImg;

    /**
     * Laedt die Texturen aus den Assets und erstellt Kamera und SpriteBatch.
     *
     * @param world
     */
    public GeneralRender(GeneralWorld world, Assets assets){
            // Every asset lookup below assumes the asset manager has already loaded that file; the
            // lookups happen only once, here.
            this.generalWorld = world;
            camera = new OrthographicCamera();
            // A y-up camera with a 1280x720 viewport, so all game coordinates are in this fixed
            // space whatever the window size.
            camera.setToOrtho(false, 1280, 720);

        // Textures Aircraft
        heliSimpleImg = assets.assetManager.get("heliSimple.png", Texture.class);
        heliSmallImg = assets.assetManager.get("heliSmall.png", Texture.class);
        heliHugeImg = assets.assetManager.get("heliHuge.png", Texture.class);
        rotorImg = assets.assetManager.get("rotor.png", Texture.class);
        propellerBush = assets.assetManager.get("propellerBush.png", Texture.class);
        propellerSepImg = assets.assetManager.get("propellerSep.png", Texture.class);
        propellerMepImg = assets.assetManager.get("propellerMep.png", Texture.class);
        oldtimerImg = assets.assetManager.get("oldtimer.png", Texture.class);
        jetSmallImg = assets.assetManager.get("jetSmall.png", Texture.class);
        jetRegionalWImg = assets.assetManager.get("jetRegionalW.png", Texture.class);
        jetRegionalBImg = assets.assetManager.get("jetRegionalB.png", Texture.class);
        jetNormalImg = assets.assetManager.get("jetNormal.png", Texture.class);
        jetBigImg = assets.assetManager.get("jetBig.png", Texture.class);
        specialImg = assets.assetManager.get("special.png", Texture.class);
        aircraftAreaImg = assets.assetManager.get("aircraftArea.png", Texture.class);

        //Textures Landebahn

        shortTarmacRunwayImg = assets.assetManager.get("shortTarmacRunway.png", Texture.class);
        hugeTarmacRunwayImg = assets.assetManager.get("hugeTarmacRunway.png", Texture.class);
        runwayBasicImg = assets.assetManager.get("runwayBasic.png", Texture.class);
        grassRunwayImg = assets.assetManager.get("grassRunway.png", Texture.class);
        helipadBasicImg =  assets.assetManager.get("helipadBasic.png", Texture.class);
        helipadImg = assets.assetManager.get("helipad.png", Texture.class);
        helipadGrassImg = assets.assetManager.get("helipadGrass.png", Texture.class);

        //Textures für visuelle Elemente

        buildGreenImg = assets.assetManager.get("buildGreen.png", Texture.class);
        buildRedImg = assets.assetManager.get("buildRed.png", Texture.class);
        sellImg = assets.assetManager.get("sell.png", Texture.class);
        runwaySelectedImg = assets.assetManager.get("runwaySelected.png", Texture.class);
        landscapeImg = assets.assetManager.get("landscape.png", Texture.class);
        pathSelectedImg = assets.assetManager.get("path.png", Texture.class);
        pathUnselectedImg = assets.assetManager.get("pathUnselected.png", Texture.class);
        pathLandingImg = assets.assetManager.get("pathLanding.png", Texture.class);
        approachPointImg = assets.assetManager.get("approachpoint.png", Texture.class);
        approachTriangleImg = assets.assetManager.get("approachTriangle.png", Texture.class);
        approachHeliImg = assets.assetManager.get("approachHeli.png", Texture.class);
        directionImg = assets.assetManager.get("direction.png", Texture.class);
        directionRegionArray = new Array<TextureRegion>();
        // Five 64x128 frames taken side by side from the direction texture, at x offsets 0, 64,
        // 128, 192 and 256.
        for (int i = 0; i <= 4; i++) {
            directionRegionArray.add(new TextureRegion(directionImg, i * 64, 0, 64, 128));
        }
        // At 0.15 s per frame, the five frames loop once every 0.75 s.
        directionAnimation = new Animation<TextureRegion>(0.15f, directionRegionArray, Animation.PlayMode.LOOP);
        explosion = assets.assetManager.get("explosion.png", Texture.class);
        explosionRegionArray = new Array<TextureRegion>();
        // Seven 128x128 frames from the explosion strip, at x offsets 0 through 768.
        for (int i = 0; i <= 6; i++) {
            explosionRegionArray.add(new TextureRegion(explosion, i*128, 0, 128, 128));
        }
        // No play mode is given, so libGDX uses NORMAL: after 0.7 s the animation stays on its
        // last frame instead of looping.
        explosionAnimation = new Animation<TextureRegion>(0.1f, explosionRegionArray);

        // andere Spielobjekte
        runwayArray = world.getRunwayArray();
        // An initial iterator; drawRunways replaces both the array and this iterator on every
        // call.
        runwayIter = new Array.ArrayIterator<Runway>(runwayArray);


        // The batch is created last, and dispose releases it.
        batch = new SpriteBatch();

        }

        protected Array<Runway> runwayArray;
        protected Array.ArrayIterator<Runway> runwayIter;


        /**
         * Starts each frame: clears to black, updates the camera, begins the batch and fills the
         * viewport with the landscape.
         */
        public void render(float delta) {

            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            camera.update();
            batch.setProjectionMatrix(camera.combined);
            batch.begin();
            // Blending is off for the full-screen landscape and is turned back on so later layers
            // with transparency blend over it.
            batch.disableBlending();
            batch.draw(landscapeImg, 0, 0, camera.viewportWidth, camera.viewportHeight);
            batch.enableBlending();

        }

    protected void drawRunways(){

        // The array is fetched again on every call so runways that were built or sold since the
        // last frame are drawn.
        runwayArray = generalWorld.getRunwayArray();
        runwayIter = new Array.ArrayIterator<Runway>(runwayArray);

        runwayIter.reset();
        while (runwayIter.hasNext()) {
            Runway currentRunway = runwayIter.next();

            setRunwayTexture(currentRunway);

            // Positive types are runways and use a 128x256 source region; zero or negative types
            // are helipads and use the full 256x256 texture.
            if (currentRunway.getSortOfRunway() > 0) {
                batch.draw(runwayImg, currentRunway.getX(), currentRunway.getY(), currentRunway.getWidth() / 2,
                        currentRunway.getLength() / 2, currentRunway.getWidth(),currentRunway.getLength(),
                        1, 1, currentRunway.getRunwayDirection() , 0, 0, 128, 256, false, false);
            }

            if (currentRunway.getSortOfRunway()<=0){
                batch.draw(runwayImg, currentRunway.getX(), currentRunway.getY(), currentRunway.getWidth() / 2,
                        currentRunway.getLength() / 2, currentRunway.getWidth(),currentRunway.getLength(),
                        1, 1, currentRunway.getRunwayDirection() , 0, 0, 256, 256, false, false);
            }
        }
    }

    /**
     * Maps a runway type to its texture: 1 to 4 are runway surfaces, and -9, -10 and -11 are
     * helipads.
     */
    public void setRunwayTexture(Runway runway){
        int runwayType = runway.getSortOfRunway();

        switch(runwayType){

            case 1:
                runwayImg = runwayBasicImg;
                break;
            case 2:
                runwayImg = grassRunwayImg;
                break;
            case 3:
                runwayImg = shortTarmacRunwayImg;
                break;
            case 4:
                runwayImg = hugeTarmacRunwayImg;
                break;
            case -10:
                runwayImg = helipadGrassImg;
                break;
            case -9:
                runwayImg = helipadImg;
                break;
            case -11:
                runwayImg = helipadBasicImg;
                break;
            // For any other type, runwayImg keeps whatever the previous call set.
            default:
                break;
        }

    }

    /**
     * Only the batch is released here; the textures came from the asset manager and this class
     * does not free them.
     */
    public void dispose() {
        batch.dispose();
    }

}
