/*
 * Wires the airport-building mode, where the renderer, HUD and touch controller share one
 * BuildAirportWorld. Input passes through a multiplexer that offers each event to the HUD stage
 * before the controller. Each frame the world is updated, drawn, then the HUD refreshed; on resize
 * the input scale is recomputed and the renderer's camera handed to the HUD.
 */
package bussy.pigeon.screens;

import bussy.pigeon.Assets;
import bussy.pigeon.GameMain;
import bussy.pigeon.headUpDisplays.BuildAirportHud;
import bussy.pigeon.input.InputBuildAirport;
import bussy.pigeon.rendering.BuildAirportRender;
import bussy.pigeon.worlds.BuildAirportWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Camera;

public class BuildAirportScreen extends GeneralScreen {
    /**
     * Field initializers run after the GeneralScreen constructor, so gameWidth and gameHeight are
     * already 1280 and 720 here.
     */
    private BuildAirportWorld buildAirportWorld = new BuildAirportWorld(gameWidth, gameHeight);
    private BuildAirportRender buildAirportRender;
    private BuildAirportHud buildAirportHud;
    private InputBuildAirport inputController;
    private Camera cameraRender;
    private InputMultiplexer multiplexer;

    public BuildAirportScreen(GameMain main, Assets assets) {
        super(main, assets);
        buildAirportRender = new BuildAirportRender(buildAirportWorld, assets);
        buildAirportHud = new BuildAirportHud(main, buildAirportWorld, gameWidth, gameHeight, assets);
        // The last two arguments map window pixels to game units, e.g. 1280 / 1920 ≈ 0.667 for a
        // 1920-pixel-wide window.
        inputController = new InputBuildAirport(buildAirportWorld, gameWidth, gameHeight, gameWidth / screenWidth, gameHeight / screenHeight);

        multiplexer = new InputMultiplexer();
        // The HUD comes first so its buttons take touches before the world controller sees them.
        multiplexer.addProcessor(buildAirportHud.getStage());
        multiplexer.addProcessor(inputController);
        Gdx.input.setInputProcessor(multiplexer);
    }

    @Override
    public void render(float delta) {
        buildAirportWorld.update(delta);
        buildAirportRender.render(delta);
        buildAirportHud.update();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Must follow super.resize so the ratios use the new window size.
        inputController.resize(gameWidth / screenWidth, gameHeight / screenHeight);
        Gdx.input.setInputProcessor(multiplexer);

        buildAirportHud.getStage().getViewport().update(width, height, true);
        // The camera is fetched after the viewport update and passed to the HUD on every resize.
        cameraRender = buildAirportRender.getCamera();
        buildAirportHud.setCameraRender(cameraRender);
    }

    @Override
    public void dispose() {
        buildAirportRender.dispose();
        buildAirportHud.dispose();
    }
}
