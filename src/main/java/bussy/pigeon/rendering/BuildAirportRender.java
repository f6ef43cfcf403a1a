/*
 * Draws the airport-building screen each frame. The base render clears the screen and draws the
 * landscape, existing runways go on top, and the next overlays depend on the world's build status.
 * While a runway or pad is being placed, the candidate is drawn with a red or green tint that
 * shows whether the world would accept it. In upgrade or sell mode, a highlight covers the
 * selected runway instead. render ends the batch that the base render opened, so drawNewRunway
 * must only be called between those two steps.
 */
package bussy.pigeon.rendering;

import bussy.pigeon.Assets;
import bussy.pigeon.objects.Runway;
import bussy.pigeon.worlds.BuildAirportWorld;

import com.badlogic.gdx.graphics.Camera;

/**
 * class BuildAirportRender erbt von GeneralRender
 * hier wird die Klasse um ein paar Funktionen erweitert, um das erstellen eines gültigen Airports zu erleichtern
 *
 */

public class BuildAirportRender extends GeneralRender {
    private BuildAirportWorld  world;
    private Runway newRunway;
    private Runway runway;

    public BuildAirportRender(BuildAirportWorld world, Assets assets) {
        super(world, assets);
        this.world = world;

    }

    @Override
    public void render(float delta) {
        super.render(delta);
        drawRunways();

        if(world.buildStatus == BuildAirportWorld.BuildStatus.BUILDRUNWAY||world.buildStatus == BuildAirportWorld.BuildStatus.BUILDPAD) {
            // The candidate runway is fetched again each frame because the world moves it while
            // the player is placing it.
            newRunway = world.getNewRunway();
            drawNewRunway();
        }

        if(world.buildStatus == BuildAirportWorld.BuildStatus.UPGRADERUNWAY && world.runwayIsSelected()){
            Runway selectedRunway = world.getRunwaySelected();
            // A one-texel region of the highlight texture is stretched over the whole runway
            // footprint and rotated about the runway's center, so it covers the runway exactly.
            batch.draw(runwaySelectedImg, selectedRunway.getX(), selectedRunway.getY(), selectedRunway.getWidth() / 2,
                    selectedRunway.getLength() / 2, selectedRunway.getWidth(),selectedRunway.getLength(),
                    1, 1, selectedRunway.getRunwayDirection() , 0, 0, 1, 1, false, false);
        }

        //zeichnet einen Halbtransparenten Overlay auf die Landebahn, welche geloescht werden kann
        if(world.buildStatus == BuildAirportWorld.BuildStatus.SELL && world.runwayIsSelected()){
            Runway runwayToSell = world.getRunwaySelected();
            batch.draw(sellImg, runwayToSell.getX(), runwayToSell.getY(), runwayToSell.getWidth() / 2,
                    runwayToSell.getLength() / 2, runwayToSell.getWidth(),runwayToSell.getLength(),
                    1, 1, runwayToSell.getRunwayDirection() , 0, 0, 128, 256, false, false);
        }
        // Closes the batch that GeneralRender.render opened; leaving it out would leave the batch
        // open when the next frame tries to begin it again.
        batch.end();
    }


    //Zeichnet die neue Landebahn mit entsprechenden Infos
    public void drawNewRunway() {

        // Sets the inherited runwayImg to match the candidate's type; the draw calls below rely on
        // that field.
        setRunwayTexture(newRunway);

        // Positive types are runways and use a 128x256 source region; zero or negative types are
        // pads and use the full 256x256 region.
        if (newRunway.getSortOfRunway() > 0) {
            batch.draw(runwayImg, newRunway.getX(), newRunway.getY(), newRunway.getWidth() / 2,
                    newRunway.getLength() / 2, newRunway.getWidth(), newRunway.getLength(),
                    1, 1, newRunway.getRunwayDirection(), 0, 0, 128, 256, false, false);
        }

        if (newRunway.getSortOfRunway()<=0) {
            batch.draw(runwayImg, newRunway.getX(), newRunway.getY(), newRunway.getWidth() / 2,
                    newRunway.getLength() / 2, newRunway.getWidth(), newRunway.getLength(),
                    1, 1, newRunway.getRunwayDirection(), 0, 0, 256, 256, false, false);
        }
        // Overlay, ob gebaut werden kann
        if(world.runwaysOverlap(newRunway) || !world.runwayInBuildArea(newRunway) || world.countRunways()>=world.getMAXRUNWAYS())
        {   //rote flaeche wenn die runway nicht buildbar ist
            // The tint is red if the candidate overlaps another runway, lies outside the build
            // area, or the runway count has already reached the world's maximum; otherwise it is
            // green.
            buildImg= buildRedImg;
        }
        else  buildImg= buildGreenImg;

        // The tint is drawn after the runway texture, using the same size, origin and rotation, so
        // it lies exactly over it.
        batch.draw(buildImg, newRunway.getX(), newRunway.getY(), newRunway.getWidth() / 2,
                newRunway.getLength() / 2, newRunway.getWidth(), newRunway.getLength(),
                1, 1, newRunway.getRunwayDirection(), 0, 0, 1, 1, false, false);


    }
    /**
     * Gives access to the inherited camera, for example so input positions can be converted with
     * the same projection.
     */
    public Camera getCamera() {
        return camera;
    }
}
