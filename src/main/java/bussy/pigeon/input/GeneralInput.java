package bussy.pigeon.input;

import bussy.pigeon.worlds.GeneralWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;

/**
 * Base input handler of the screens: turns a touch from screen pixels into 1280x720 game units,
 * with y pointing up, and holds it in positionClick for the subclasses.
 */
public class GeneralInput extends InputAdapter {
    protected float gameWidth, gameHeight;
    protected float scaleFactorX, scaleFactorY;
    protected Vector2 positionClick;

    public GeneralInput(GeneralWorld world, float gameWidth, float gameHeight, float scaleFactorX, float scaleFactorY) {
        this.gameWidth = gameWidth;
        this.gameHeight = gameHeight;
        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;
        positionClick = new Vector2();
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        positionClick.set(screenX * scaleFactorX, (Gdx.graphics.getHeight() - screenY) * scaleFactorY);
        return false;
    }

    // The screens pass the new ratios of game units to screen pixels after a resize.
    public void resize(float scaleFactorX, float scaleFactorY) {
        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;
    }
}
