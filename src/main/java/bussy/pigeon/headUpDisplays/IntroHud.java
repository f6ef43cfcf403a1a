/*
 * Provides the intro screen's overlay: the constructor adds the shared menu table to the stage,
 * getTableMenu hands that table out, and update draws the stage each frame with the menu raised to
 * the front.
 */
package bussy.pigeon.headUpDisplays;

import bussy.pigeon.Assets;
import bussy.pigeon.GameMain;
import bussy.pigeon.worlds.KarriereWorld;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class IntroHud extends GeneralHud {
    protected OrthographicCamera camera;
    protected SpriteBatch batch;

    private int level;
    private float runtime;

    private Table table;

    private KarriereWorld world;

    private final Assets assets;

    private Dialog levelPreview;
    private Label levelRequiredLabel;
    private boolean dialogIsActive;

    public IntroHud (final GameMain gameMain, float gameW, float gameH, final Assets assets) {
        super(gameMain, gameW, gameH, assets, false);

        this.assets = assets;

        stage.addActor(tableMenu);
    }

    public Table getTableMenu() {
        return tableMenu;
    }

    public void update(float delta) {
        // draw stage
        stage.act();
        stage.draw();
        // Raising the menu after drawing keeps it above any actor added to the stage meanwhile,
        // such as a dialog, from the next frame on.
        tableMenu.toFront();
    }

}
