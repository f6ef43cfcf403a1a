/*
 * Input handler for the career screen. It keeps its world but only forwards touch-downs and key
 * presses to the base handler; releases and drags are reported as unhandled, and resizing is left
 * to the base handler.
 */
package bussy.pigeon.input;

import bussy.pigeon.worlds.KarriereWorld;

import com.badlogic.gdx.Gdx;

public class InputKarriere extends GeneralInput {
    // Game Classes
    private KarriereWorld world;

    public InputKarriere(KarriereWorld world, float gameWidth, float gameHeight, float scaleFactorX, float scaleFactorY) {
        super(world, gameWidth, gameHeight, scaleFactorX, scaleFactorY);
        this.world = world;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        super.touchDown(screenX, screenY, pointer, button);

        // The base handler runs for its side effects, and the event is still reported as
        // unhandled.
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
