/*
 * Provides a bare overlay that holds only the shared menu table, exposes it through getTableMenu,
 * and draws the stage each frame with that menu kept in front.
 */
package bussy.pigeon.headUpDisplays;

import bussy.pigeon.Assets;
import bussy.pigeon.GameMain;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class GameOverHud extends GeneralHud {

    public GameOverHud (GameMain gameMain, float gameW, float gameH, Assets assets) {
        super (gameMain, gameW, gameH, assets, false);
    }

    public Table getTableMenu() {
        return tableMenu;
    }

    public void update(float delta) {
        // draw stage
        stage.act();
        stage.draw();
        tableMenu.toFront();
    }
}
