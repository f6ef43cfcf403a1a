/*
 * Runs a played level, where the renderer, HUD and touch controller share a GameWorld built for
 * the given level. Input goes first to the HUD stage, then to the controller; each frame the world
 * advances before it is drawn and the HUD refreshed.
 */
package bussy.pigeon.screens;

import bussy.pigeon.Assets;
import bussy.pigeon.GameMain;
import bussy.pigeon.headUpDisplays.GameHud;
import bussy.pigeon.input.InputGame;
import bussy.pigeon.rendering.GameRender;
import bussy.pigeon.worlds.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;

public class GameScreen extends GeneralScreen {
    // Attributes:
    private float runTime = 0;
    private int level;

    // Objects of Screen:
    private GameWorld world;
    private GameRender renderer;
    private GameHud hudGame;
    private InputGame inputGame;
    private InputMultiplexer multiplexer;

    public GameScreen(GameMain main, int level, Assets assets) {
        super(main, assets);

        // create the world and its renderer and set the initial level
        world = new GameWorld(gameWidth, gameHeight, level, assets);
        renderer = new GameRender(world, assets);
        hudGame = new GameHud(main, world, gameWidth, gameHeight, level, assets);
        // Scale factors convert window pixels to the 1280 x 720 game space, e.g. 720 / 1080 ≈
        // 0.667 vertically.
        inputGame = new InputGame(world, gameWidth, gameHeight, gameWidth / screenWidth, gameHeight / screenHeight);

        multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(hudGame.getStage());
        multiplexer.addProcessor(inputGame);
        Gdx.input.setInputProcessor(multiplexer);
    }

    @Override
    public void render(float delta) {
        runTime += delta;

        // The world is updated before drawing, so each frame shows the current state.
        world.update(delta);
        renderer.render(delta);
        hudGame.update(delta);

    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // super.resize must run first so screenWidth and screenHeight already hold the new window
        // size.
        inputGame.resize(gameWidth / screenWidth, gameHeight / screenHeight);
        Gdx.input.setInputProcessor(multiplexer);

        // true recentres the HUD camera for the new size.
        hudGame.getStage().getViewport().update(width, height, true);

    }

    @Override
    public void dispose() {
        renderer.dispose();
        hudGame.dispose();

    }
}
