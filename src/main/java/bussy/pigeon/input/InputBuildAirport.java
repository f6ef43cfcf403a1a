/*
 * Routes input on the airport-building screen to its world: a touch-down runs the base handler and
 * then passes the inherited positionClick to the world as its last click, while drags and releases
 * are ignored.
 */
package bussy.pigeon.input;

import bussy.pigeon.worlds.BuildAirportWorld;

import com.badlogic.gdx.Gdx;

public class InputBuildAirport extends GeneralInput{
    // Game Classes
    private BuildAirportWorld world;

    public InputBuildAirport(BuildAirportWorld world, float gameWidth, float gameHeight, float scaleFactorX, float scaleFactorY) {
        super(world, gameWidth, gameHeight, scaleFactorX, scaleFactorY);
        this.world = world;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        super.touchDown(screenX, screenY, pointer, button);

        // Runs after the base handler, so any update the base handler makes to positionClick is
        // what the world receives.
        world.setLastClick(positionClick);

        // Returning false reports the event as unhandled, which in LibGDX lets later processors in
        // a multiplexer see it too.
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        Gdx.app.log("Input", "Key Down");
        return super.keyDown(keycode);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public void resize(float width, float height) {
        super.resize(width, height);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }
}
