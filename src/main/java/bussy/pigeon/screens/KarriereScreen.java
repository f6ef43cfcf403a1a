/*
 * Runs the career mode like the other play screens: a KarriereWorld shared by its renderer, HUD
 * and touch controller, the HUD stage first in the input chain, and per frame an update, a draw
 * and a HUD refresh.
 */
package bussy.pigeon.screens;

import bussy.pigeon.Assets;
import bussy.pigeon.GameMain;
import bussy.pigeon.headUpDisplays.KarriereHud;
import bussy.pigeon.input.InputKarriere;
import bussy.pigeon.rendering.KarriereRender;
import bussy.pigeon.worlds.KarriereWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;

public class KarriereScreen extends GeneralScreen {
    /**
     * Created as a field initializer, after the base constructor has set the 1280 x 720 game size.
     */
    private KarriereWorld karriereWorld = new KarriereWorld(gameWidth, gameHeight);
    private KarriereRender karriereRender;
    private KarriereHud hudKarriere;
    private InputKarriere inputController;
    private InputMultiplexer multiplexer;

    /**
     * successfulLastGame is passed straight to the HUD; the intro menu passes false.
     */
    public KarriereScreen(GameMain main, Assets assets, Boolean successfulLastGame) {
        super(main, assets);

        karriereRender = new KarriereRender(karriereWorld, assets);
        hudKarriere = new KarriereHud(main, karriereWorld, gameWidth, gameHeight, assets, successfulLastGame);
        // The last two arguments are pixel-to-game scale factors, recomputed on each resize.
        inputController = new InputKarriere(karriereWorld, gameWidth, gameHeight, gameWidth / screenWidth, gameHeight / screenHeight);

        multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(hudKarriere.getStage());
        multiplexer.addProcessor(inputController);
        Gdx.input.setInputProcessor(multiplexer);
    }

    @Override
    public void render(float delta) {
        // World changes are applied before drawing, so each frame shows the current state.
        karriereWorld.update(delta);
        karriereRender.render(delta);
        hudKarriere.update(delta);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Must follow super.resize so the ratios use the new window size.
        inputController.resize(gameWidth / screenWidth, gameHeight / screenHeight);
        Gdx.input.setInputProcessor(multiplexer);

        hudKarriere.getStage().getViewport().update(width, height, true);
    }

    @Override
    public void dispose() {
        karriereRender.dispose();
        hudKarriere.dispose();
    }
}
