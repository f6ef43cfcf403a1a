/*
 * Runs the aircraft unlocking mode: an UpgradeAircraftWorld shared by renderer, HUD and touch
 * controller, with HUD input taking precedence and an update, draw and HUD refresh each frame. On
 * resize it also recentres the HUD's level preview dialog.
 */
package bussy.pigeon.screens;

import bussy.pigeon.Assets;
import bussy.pigeon.GameMain;
import bussy.pigeon.headUpDisplays.UpgradeAircraftHud;
import bussy.pigeon.input.InputUpgradeAircraft;
import bussy.pigeon.rendering.UpgradeAircraftRender;
import bussy.pigeon.worlds.UpgradeAircraftWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;

public class UpgradeAircraftScreen extends GeneralScreen {
    /**
     * The field initializer runs after the base constructor, so the 1280 x 720 size is already
     * set.
     */
    private UpgradeAircraftWorld upgradeAircraftWorld = new UpgradeAircraftWorld(gameWidth, gameHeight);
    private UpgradeAircraftRender upgradeAircraftRender;
    private UpgradeAircraftHud hudUpgradeAircraft;
    private InputUpgradeAircraft inputController;
    private InputMultiplexer multiplexer;

    public UpgradeAircraftScreen(GameMain main, Assets assets) {
        super(main, assets);

        upgradeAircraftRender = new UpgradeAircraftRender(upgradeAircraftWorld, assets);
        hudUpgradeAircraft = new UpgradeAircraftHud(main, upgradeAircraftWorld, gameWidth, gameHeight, assets);
        // Scale factors, e.g. 1280 / 2560 = 0.5 on a 2560-pixel-wide window.
        inputController = new InputUpgradeAircraft(upgradeAircraftWorld, gameWidth, gameHeight, gameWidth / screenWidth, gameHeight / screenHeight);

        multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(hudUpgradeAircraft.getStage());
        multiplexer.addProcessor(inputController);
        Gdx.input.setInputProcessor(multiplexer);
    }

    @Override
    public void render(float delta) {
        upgradeAircraftWorld.update(delta);
        upgradeAircraftRender.render(delta);
        hudUpgradeAircraft.update(delta);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Follows super.resize so the ratios use the refreshed window size.
        inputController.resize(gameWidth / screenWidth, gameHeight / screenHeight);
        Gdx.input.setInputProcessor(multiplexer);

        hudUpgradeAircraft.getStage().getViewport().update(width, height, true);
        // Runs after the viewport update so the dialog is centred in the new stage size.
        hudUpgradeAircraft.centerDialogLevelPreview();
    }

    @Override
    public void dispose() {
        upgradeAircraftRender.dispose();
        hudUpgradeAircraft.dispose();
    }


}
