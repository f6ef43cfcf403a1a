/*
 * Shows the in-game overlay: score or landings to go, money, a back button and a game-speed
 * toggle. Each frame it also checks the world for a missing runway, a finished level or game over,
 * and switches screens when one of them holds. The two speed buttons share one table cell, and
 * each touch tells the world to change speed and swaps in the other button. update(delta) must run
 * every frame, since it also counts the time for the no-runway notice and draws the stage.
 */
package bussy.pigeon.headUpDisplays;

import bussy.pigeon.Assets;
import bussy.pigeon.GameMain;
import bussy.pigeon.screens.GameOverScreen;
import bussy.pigeon.screens.IntroScreen;
import bussy.pigeon.screens.KarriereScreen;
import bussy.pigeon.worlds.GameWorld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

public class GameHud extends GeneralHud {
    /**
     * Starts in the speed cell; it and buttonSpeedSlower replace each other there on each touch.
     */
    private final Button buttonSpeed = new TextButton("1x", skin, "small");
    private GameWorld world;
    private final Label score;
    private final Label money;
    private Table table;

    private Dialog reallyQuit;
    private Dialog airportNotReady;
    private int level;
    /**
     * Seconds since the world first reported no runway; it stays 0 until then, which lets the
     * notice be built only once.
     */
    private float runtime;
    private Label labelLandingToGo;
    private Table tableLandingToGo;
    private Assets assets;

    private Cell<Button> cellActionButton;

    public GameHud(final GameMain gameMain, final GameWorld world, float gameW, float gameH, int level, Assets assets) {
        super(gameMain, gameW, gameH, assets, true, world);
        this.world = world;
        this.level = level;
        this.assets = assets;
        runtime = 0;

        // Create Table for GameHud
        table = new Table();
        table.setFillParent(true);
        stage.addActor(table);

        stage.addActor(tableMenu);

        // Table for score and money
        Table tableButtons = new Table();

        // Menu
        Button buttonBack = new TextButton("<", skin, "small");
        buttonBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                world.setPaused();
                reallyQuit.show(stage);
                return true;
            }
        });

        // Speed
        final Button buttonSpeedSlower = new TextButton("2x", skin, "small");
        buttonSpeedSlower.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                world.changeGameSpeed();
                // The cell is fetched while this button still occupies it; after remove() the
                // table could no longer find the cell by this actor.
                cellActionButton = table.getCell(buttonSpeedSlower);
                cellActionButton.getActor().remove();
                cellActionButton.setActor(buttonSpeed);
                return true;
            }
        });

        buttonSpeed.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                world.changeGameSpeed();
                cellActionButton = table.getCell(buttonSpeed);
                cellActionButton.getActor().remove();
                cellActionButton.setActor(buttonSpeedSlower);
                return true;
            }
        });

        // Scorelabel
        if (level == 0) {
            score = new Label("Score: " + String.valueOf(world.getScore()), skin);
        } else {
            score = new Label("Ldgs to go: " + String.valueOf(world.getLandingsToGo()), skin);
        }
        score.setColor(1, 1, 1, 1);
        score.setFontScale(1.6f);
        score.setAlignment(Align.bottomRight);

        // Moneylabel
        money = new Label(String.valueOf(world.getTotalMoney()) + " $", skin);
        money.setColor(1f, 1f, 1f, 1f);
        money.setFontScale(1.6f);
        money.setAlignment(Align.bottomRight);

        // add first column empty
        table.add().width(gridX * 0.4f).left().padLeft(gridX / 8);
        table.add(tableButtons).height(gridY * 1.0f).width(gridX * 1.5f).right();
        tableButtons.add(score).width(gridX * 1.5f).height(gridY * 0.5f).padRight(gridX / 8);
        tableButtons.row();
        tableButtons.add(money).width(gridX * 1.5f).height(gridY * 0.5f).padRight(gridX / 8);

        // second row
        table.row();
        table.add(buttonSpeed).width(gridX * 0.4f).left().padLeft(gridX / 8).bottom().padBottom(gridY / 8);
        // This tall expanding cell takes up the rest of the screen, which keeps the speed button
        // at the bottom left.
        table.add().fill().expand().height(gridY * 9.0f);

        // Label "Really quit?"
        final Label label = new Label("Really quit?", skin);
        label.setColor(Color.BLACK);
    }


    public void update(float delta) {
        // update labels
        if (level == 0) {
            score.setText("Score: " + String.valueOf(world.getScore()));
        } else {
            score.setText("Ldgs to go: " + String.valueOf(world.getLandingsToGo()));
        }

        money.setText(String.valueOf(world.getTotalMoney()) + " $");

        // if no Runway, then say so
        if (world.isNoRunway()) {
            // The notice is built and shown only on the first frame with no runway, since runtime
            // then grows by delta. At a delta of 0.016, the screen returns to the intro after
            // about 188 frames, once runtime passes 3 seconds.
            if (runtime == 0) {
                Label label = new Label("You need at least one Runway or Helipad!\nYou can build one under 'Build Airport'", skin);

                label.setColor(Color.BLACK);
                label.setFontScale(1.6f);
                label.setWrap(true);
                label.setAlignment(0);

                airportNotReady = new Dialog("No Runway", skin);

                airportNotReady.add(label).width(gridX * 7).height(gridY * 6);

                airportNotReady.show(stage);
            }
            runtime = runtime + delta;
            if (runtime > 3) {
                gameMain.setScreen(new IntroScreen(gameMain, assets));
            }
        }
        // Both checks run every frame; if both held in the same frame, the later setScreen to
        // GameOverScreen is the one that stays.
        if (world.isLevelSuccessful()) {
            gameMain.setScreen(new KarriereScreen(gameMain, assets, world.isLevelSuccessful()));
        }
        if (world.isGameOver()) {
            gameMain.setScreen(new GameOverScreen(gameMain, world, level, assets));
        }

        // draw stage
        stage.act();
        stage.draw();
        tableMenu.toFront();
    }
}
