/*
 * Base for the game's screens: loads the shared button sound, records the window size and fixes a
 * 1280 x 720 game space split into a ten-by-ten grid; lifecycle methods do nothing here.
 */
package bussy.pigeon.screens;

import bussy.pigeon.Assets;
import bussy.pigeon.GameMain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;

public class GeneralScreen implements Screen {
    private GameMain gameMain;

    protected Assets assets;
    protected Sound soundButton;

    // Variables for resizing the window:
    protected float screenWidth, screenHeight;
    /**
     * Fixed virtual size that layouts use whatever the window is; one grid cell is 128 x 72.
     */
    protected float gameWidth, gameHeight;
    protected float gridX, gridY;

    public GeneralScreen(GameMain gameMain, Assets assets) {
        this.gameMain = gameMain;
        this.assets = assets;

        // The button sound must already be loaded in the asset manager when a screen is created.
        this.soundButton = assets.assetManager.get("sounds/button.mp3", Sound.class);

        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();

        // Simulate a base screen for resizing:
        gameWidth = 1280f;
        gameHeight = 720f;
        gridX = gameWidth / 10f;
        gridY = gameHeight / 10f;
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {

    }

    @Override
    public void resize(int width, int height) {
        // Reads the size from Gdx.graphics rather than the parameters; subclasses divide the game
        // size by these values.
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }
}
