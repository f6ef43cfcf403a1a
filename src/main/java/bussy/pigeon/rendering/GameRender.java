/*
 * Draws the in-game airport each frame on top of the base landscape: runways, approach markers for
 * the selected aircraft, flight paths, proximity areas, aircraft sprites with rotors, direction
 * arrows and a crash explosion. render first calls the base render, which opens the batch, then
 * runs the helpers in a fixed order so later layers cover earlier ones, and ends the batch itself.
 * All aircraft loops share one iterator over the world's aircraft array, and each loop resets it
 * before use. Each aircraft's texture is picked from its concrete class through an instanceof
 * chain.
 */
package bussy.pigeon.rendering;

import bussy.pigeon.Assets;
import bussy.pigeon.objects.Runway;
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
import bussy.pigeon.worlds.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * class GameRender erbt von GeneralRender
 * hier wird die Klasse um verschiedene Funktionen erweitert, um das Spielen in einem Airport genehmigen zu koennen
 * z.B. Landepfad der verschiedenen Flieger, Flieger selber, usw
 *
 */

public class GameRender extends GeneralRender {
    private int test=0;
    private GameWorld world;
    /**
     * The world's array is held directly, so aircraft that the world adds or removes show up in
     * the next frame.
     */
    private Array<Aircraft> aircraftArray;
    /**
     * This single iterator is shared by render and drawPath, so every loop must reset it first or
     * it will start from where the last loop stopped.
     */
    private Array.ArrayIterator<Aircraft> iterAircraft;

    /**
     * Advances only while the world reports a crash, and starts the explosion animation from its
     * first frame.
     */
    private float explosionTimer;
    /**
     * Total elapsed time, used as state time for the looping direction-arrow animation.
     */
    private float runtime;

    public GameRender(GameWorld world, Assets assets) {
        super(world, assets);
        this.world = world;
        aircraftArray = world.getAircraftArray();
        iterAircraft = new Array.ArrayIterator<Aircraft>(aircraftArray);
        iterAircraft.reset();
        explosionTimer = 0.0f;
        runtime= 0f;
    }

    @Override
    public void render(float delta) {


        super.render(delta);
        // runtime increases every frame, whatever happens in the world, so the arrow animation
        // keeps cycling.
        runtime+=delta;
        drawRunways();
        drawApproachPoints();
        drawPath();
        // drawPath has just run the shared iterator to its end, so it has to be reset before the
        // proximity pass.
        iterAircraft.reset();

        // Bereich um Flugzeuge zeichnen, die sich in der Naehe eines anderen befinden
        while (iterAircraft.hasNext()) {
            Aircraft aircraft = iterAircraft.next();
            // The proximity area is twice the aircraft's size and centered on its midpoint; a
            // 60-wide aircraft with midX 200 gets a 120-wide area that starts at x 140.
            if (aircraft.isAircraftInProximity()) {
                batch.draw(aircraftAreaImg, aircraft.getMidX() - aircraft.getAircraftWidth(),
                        aircraft.getMidY() - aircraft.getAircraftHeight(),
                        aircraft.getAircraftWidth(),
                        aircraft.getAircraftHeight(),
                        aircraft.getAircraftWidth() * 2, aircraft.getAircraftHeight() * 2, 1, 1, 0, 0, 0, 128, 128, false, false);
            }
        }
        // A second pass draws all aircraft after all areas, so no area covers an aircraft.
        iterAircraft.reset();
        while(iterAircraft.hasNext()) {
            Aircraft aircraft = iterAircraft.next();
            Texture aircraftImg;
            // The 32x128 arrow frame is placed at the aircraft's screen-edge intersection point
            // and offset by half its width and by its height, so the origin (16, 64) sits on that
            // point while the arrow turns with direction minus 90.
            if (aircraft.getShowDirection()) {
                batch.draw(directionAnimation.getKeyFrame(runtime), aircraft.getIntersectionWithScreen().x - 16,
                        aircraft.getIntersectionWithScreen().y - 64,
                        16, 64, 32, 128, 1, 1, aircraft.getDirection() - 90);
            }
            // The result is kept so the rotor step below does not test the type a second time.
            boolean isHeliSimple = aircraft instanceof HeliSimple;
            if(isHeliSimple) {
                aircraftImg = heliSimpleImg;
            } else if (aircraft instanceof HeliSmall) {
                aircraftImg = heliSmallImg;
            } else if (aircraft instanceof HeliHuge) {
                aircraftImg = heliHugeImg;
            } else if (aircraft instanceof PropellerBush) {
                aircraftImg = propellerBush;
            } else if (aircraft instanceof PropellerSep) {
                aircraftImg = propellerSepImg;
            } else if (aircraft instanceof PropellerMep) {
                aircraftImg = propellerMepImg;
            } else if (aircraft instanceof Oldtimer) {
                aircraftImg = oldtimerImg;
            } else if (aircraft instanceof JetRegional) {
                // Livery 1 selects the blue texture and 2 the white one; any other value falls
                // back to blue and writes a log entry.
                switch (aircraft.getLivery()) { // hier wird zwischen weiß und blauer lackierung unterschieden
                    case 1:
                        aircraftImg = jetRegionalBImg;
                        break;
                    case 2:
                        aircraftImg = jetRegionalWImg;
                        break;
                    default:
                        aircraftImg = jetRegionalBImg;
                        Gdx.app.log("GameRender getLivery", "Out of Range");
                        break;
                }
            } else if (aircraft instanceof JetSmall) {
                aircraftImg = jetSmallImg;
            } else if (aircraft instanceof JetNormal) {
                aircraftImg = jetNormalImg;
            } else if (aircraft instanceof JetBig) {
                aircraftImg = jetBigImg;
            } else if(aircraft instanceof Special) {
                aircraftImg = specialImg;
            } else {
                // Any class not listed here gets the small-jet texture and a log entry, so an
                // unknown type still shows up on screen.
                aircraftImg = jetSmallImg;
                Gdx.app.log("GameRender", "Eventuell falsche Texturzuweisung");
            }

            // draw für jedes Flugzeug
            batch.draw(aircraftImg, aircraft.getX(), aircraft.getY(), aircraft.getAircraftWidth() / 2,
                    aircraft.getAircraftHeight() / 2, aircraft.getAircraftWidth(),
                    aircraft.getAircraftHeight(),
                    1, 1, aircraft.getDirection() - 90, 0, 0, 256, 256, false, false);

            // heli teil
            if(isHeliSimple) {
                // The rotor is drawn after the body with the same size and origin, turned by the
                // helicopter's own rotor angle rather than its heading.
                batch.draw(rotorImg, aircraft.getX(), aircraft.getY(), aircraft.getAircraftWidth() / 2,
                        aircraft.getAircraftHeight() / 2, aircraft.getAircraftWidth(),
                        aircraft.getAircraftHeight(),
                        1, 1, ((HeliSimple) aircraft).getRotorRotation(), 0, 0, 256, 256, false, false);
            }
            if(aircraft instanceof HeliSmall) {
                batch.draw(rotorImg, aircraft.getX(), aircraft.getY(), aircraft.getAircraftWidth() / 2,
                        aircraft.getAircraftHeight() / 2, aircraft.getAircraftWidth(),
                        aircraft.getAircraftHeight(),
                        1, 1, ((HeliSmall) aircraft).getRotorRotation(), 0, 0, 256, 256, false, false);

            } else if(aircraft instanceof HeliHuge) {
                batch.draw(rotorImg, aircraft.getX(), aircraft.getY(), aircraft.getAircraftWidth() / 2,
                        aircraft.getAircraftHeight() / 2, aircraft.getAircraftWidth(),
                        aircraft.getAircraftHeight(),
                        1, 1, ((HeliHuge) aircraft).getRotorRotation(), 0, 0, 256, 256, false, false);

            }


        }

        // The explosion goes on top of everything else and is centered on the collision point by
        // subtracting half of its 128-pixel frame.
        if(world.getAircraftCrashed()) {
            explosionTimer += delta;
            batch.draw(explosionAnimation.getKeyFrame(explosionTimer), world.getCollisionPosition().x - 64,
                    world.getCollisionPosition().y - 64);
        }

        batch.end();

        // The shared iterator is reset again so the next user starts from the first aircraft.
        iterAircraft.reset();
    }

    //zeichnet den Pfad jedes Flugzeugs mit der passenden Textur
    public void drawPath(){
        // Draws each aircraft's path as a series of straight segments between waypoints, each one
        // a thin stretched texture.
        Vector2 currWayPoint;
        Vector2 nextWayPoint;
        Array<Vector2> path;
        Array.ArrayIterator<Vector2> pathIter;
        iterAircraft.reset();
        Texture pathImg = pathLandingImg;
        while(iterAircraft.hasNext()) {
            Aircraft aircraft = iterAircraft.next();
            path = aircraft.getPath();
            pathIter = new Array.ArrayIterator<>(path);
            pathIter.reset();
            // At least two waypoints are needed to form one segment, so paths of size 0 or 1 draw
            // nothing.
            if (path.size > 1) { // es gibt einen Pfad

                for (int i = 0; i < path.size - 1; i++) {
                    currWayPoint = path.get(i);
                    nextWayPoint = path.get(i + 1);
                    int width = 2;
                    // An aircraft that will land always gets the landing style, even when it is
                    // selected; the wider 4-pixel line is used only for a selected aircraft that
                    // will not land.
                    if(aircraft.itWillLand()) {
                        // aircraft ist in landing
                        pathImg = pathLandingImg;
                    } else {
                        // es wird nicht landen
                        if (world.getAircraftSelected() == aircraft) {
                            pathImg = pathSelectedImg;
                            width = 4;
                        } else {
                            pathImg = pathUnselectedImg;
                        }
                    }
                    // cpy keeps the stored waypoints unchanged; for example, (0,0) to (30,40)
                    // gives length 50 and an angle of about 53.13 degrees.
                    float vectorLen= nextWayPoint.cpy().sub(currWayPoint).len();
                    float vectorAngle = nextWayPoint.cpy().sub(currWayPoint).angle();
                    // The 4x4 texture is stretched to the segment length and line width and
                    // rotated about its start; moving y down by width/2 (integer: 1 or 2) centers
                    // the line on the waypoint.
                    batch.draw(pathImg, currWayPoint.x, currWayPoint.y - width/2, 0.5f, width/2, vectorLen, width,
                            1, 1, vectorAngle, 0, 0, 4, 4, false, false);

                }

            }

        }

    }

    /**
     * Marks every runway the selected aircraft can land on; when no aircraft is selected, nothing
     * is drawn.
     */
    public void drawApproachPoints(){
        if(world.isAircraftSelected()){
            Aircraft selectedAircraft = world.getAircraftSelected();
            // Uses the inherited runway iterator, which drawRunways has just rebuilt this frame,
            // so the list of runways is current.
            runwayIter.reset();
            while(runwayIter.hasNext()){
                Runway currentRunway = runwayIter.next();
                boolean canLand = world.getAircraftSelected().canItLandOnRunway(currentRunway);
                if(canLand){
                    // Helicopters get a 64x64 marker centered on the runway midpoint; other
                    // aircraft get a triangle that starts at the approach point.
                    if(selectedAircraft instanceof HeliSimple || selectedAircraft instanceof HeliSmall || selectedAircraft instanceof HeliHuge) {
                        batch.draw(approachHeliImg, (int) currentRunway.getMid().x - 32, (int) currentRunway.getMid().y - 32,
                                32, 32, 64, 64, 1, 1, 0, 0, 0, 128, 128, false, false);
                    } else {
                        // The triangle's height is half the runway length plus the runway's
                        // distance value, and it rotates with the runway about its bottom center
                        // (32, 0); the int casts cut the approach point down to whole pixels.
                        batch.draw(approachTriangleImg,(int)currentRunway.getApproachPoint().x-32, (int)currentRunway.getApproachPoint().y,
                                32, 0, 64, (currentRunway.getLength()/2.0f)+currentRunway.getDIST(),
                                1, 1, currentRunway.getRunwayDirection(), 0, 0, 128, 256, false, false);
                    }
                }
            }

        }
    }
}
