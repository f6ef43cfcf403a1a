/*
 * Shows the end-of-game menu over a stretched landscape picture. In endless mode it lists the
 * score, the highscore, a replay button and a back button; otherwise only the landings still left
 * and the back button. The screen owns its own stage and skin, places the GameOverHud menu table
 * on that stage, and routes input through a multiplexer that asks the HUD stage first.
 */
package bussy.pigeon.screens;

import bussy.pigeon.Assets;
import bussy.pigeon.GameMain;
import bussy.pigeon.headUpDisplays.GameOverHud;
import bussy.pigeon.worlds.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class GameOverScreen extends GeneralScreen {
    //Object Screens:
    private GameMain gameMain;
    private GameWorld world;
    private GameOverHud gameOverHud;

    // Attributes:
    private Texture landscapeImg;
    /**
     * These hide the gridX and gridY of GeneralScreen; the constructor sets them with the same
     * formula, giving 128 by 72.
     */
    private float gridX, gridY;

    private Stage stage;
    private Skin skin;
    private Table table;
    private Table tableMenu;

    private InputMultiplexer multiplexer;

    public GameOverScreen(GameMain gameMain, GameWorld world, int level, Assets assets) {
        super(gameMain, assets);

        this.gameMain = gameMain;
        this.world = world;

        // Create GameOverHud:
        gameOverHud = new GameOverHud(gameMain, gameWidth, gameHeight, assets);

        // Get textures assets:
        landscapeImg = assets.assetManager.get("landscape.png", Texture.class);

        // setup the stage and the hud:
        stage = new Stage(new ExtendViewport(1080f, 720f));
        gridX = gameWidth / 10f;
        gridY = gameHeight / 10f;
        skin = new Skin(Gdx.files.internal("skin/glassy-ui.json"));
        Gdx.input.setInputProcessor(stage);

        // Set up the backgroundImg:
        Image backgroundImg = new Image(landscapeImg);
        // Stretches the picture over the whole stage; as the first actor added it is drawn beneath
        // everything else.
        backgroundImg.setFillParent(true);
        stage.addActor(backgroundImg);

        // Set up the table:
        table = new Table();
        table.setFillParent(true);

        // Set up the menu:
        tableMenu = gameOverHud.getTableMenu();

        stage.addActor(table);
        // The HUD's menu table is placed on this stage after the layout table, so it draws on top
        // of it.
        stage.addActor(tableMenu);

        multiplexer = new InputMultiplexer();
        // The HUD stage gets each event first; the screen's own stage sees it only if the HUD
        // leaves it unhandled.
        multiplexer.addProcessor(gameOverHud.getStage());
        multiplexer.addProcessor(stage);

        Gdx.input.setInputProcessor(multiplexer);

        // create some labels:
        Label scoreLabel = new Label("Your Score: " + world.getScore(), skin);
        // In a non-endless game the score text is replaced, e.g. "Landings Left: 3" when three
        // landings remain.
        if (!world.isItEndlessGame()) scoreLabel.setText("Landings Left: " + world.getLandingsToGo());
        scoreLabel.setAlignment(7);
        scoreLabel.setFontScale(2f);

        Label highScore = new Label("Highscore: " + world.getHighscore(), skin);
        highScore.setAlignment(7);
        highScore.setFontScale(2f);

        // create some buttons:
        Button backButton = new TextButton("Start Menu", skin);
        backButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                gameMain.setScreen(new IntroScreen(gameMain, assets));
                return true;
            }
        });

        Button resetButton = new TextButton("Play again", skin);
        resetButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonCode) {
                soundButton.play();
                // Replay builds a fresh GameScreen with the same level this screen was given.
                gameMain.setScreen(new GameScreen(gameMain, level, assets));
                return true;
            }
        });

        // add the content to the table:
        table.add(scoreLabel).height(gridY).fillX().uniform();
        table.row();
        if (world.isItEndlessGame()) {
            table.add(highScore).height(gridY).fillX().uniform();
            // Each following row gets a top gap of gridY / 5, i.e. 72 / 5 = 14.4 units.
            table.row().pad(gridY / 5f, 0, 0, 0);
            table.add(resetButton).fillX().uniform();
            table.row().pad(gridY / 5f, 0, 0, 0);
        }
        table.add(backButton).fillX().uniform();

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act();
        stage.draw();

        // Updated after this stage has drawn, so anything the HUD draws lands on top.
        gameOverHud.update(delta);
    }

    @Override
    public void dispose() {
        stage.dispose();
        skin.dispose();
        gameOverHud.dispose();
        super.dispose();
    }

    @Override
    public void resize(int width, int height) {
        // true recentres the camera so the layout stays in the middle of a resized window.
        stage.getViewport().update(width, height, true);
        gameOverHud.getStage().getViewport().update(width, height, true);
    }
}
