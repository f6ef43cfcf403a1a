/*
 * Main menu: a landscape background, the localized title and four buttons that replace this screen
 * with the career map, a game at level 0, airport building or aircraft unlocking. On first run two
 * dialogs appear, a help text and a conditions notice with buttons opening two documents; pressing
 * a dialog's button hides it and stores 0 under its key in the "Settings" preferences, so later
 * visits skip it. The HUD stage gets input before the menu stage.
 */
package bussy.pigeon.screens;

import bussy.pigeon.Assets;
import bussy.pigeon.GameMain;
import bussy.pigeon.headUpDisplays.IntroHud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class IntroScreen extends GeneralScreen {
    // Objects of Screens:
    private GameMain gameMain;
    private IntroHud hudIntro;
    private Preferences preferences;

    // Attributes:
    private Texture landscapeImg;
    private Stage stage;
    private Skin skin;
    private Table table;
    private Table tableMenu;
    private InputMultiplexer multiplexer;
    /**
     * 1 while the help dialog should still appear, 0 once it was dismissed.
     */
    private int helpDialogShow;
    /**
     * Same flag for the conditions dialog.
     */
    private int acceptConditionsShow;

    public IntroScreen(GameMain gameMain, Assets assets) {
        super(gameMain, assets);

        // Get textures assets:
        landscapeImg = assets.assetManager.get("landscape.png", Texture.class);

        // setup the stage and the hud:
        stage = new Stage(new ExtendViewport(1280f, 720f, 1400f, 850f));
        skin = new Skin(Gdx.files.internal("skin/glassy-ui.json"));

        // Set up the backgroundImg:
        Image backgroundImg = new Image(landscapeImg);
        backgroundImg.setFillParent(true);
        stage.addActor(backgroundImg);

        // Set up the table:
        table = new Table();
        table.setFillParent(true);

        // Intro HUD and its menu table:
        hudIntro = new IntroHud(gameMain, gameWidth, gameHeight, assets);
        tableMenu = hudIntro.getTableMenu();

        stage.addActor(table);

        multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(hudIntro.getStage());
        multiplexer.addProcessor(stage);

        // The HUD stage is asked first; the menu stage only sees events the HUD leaves unhandled.
        Gdx.input.setInputProcessor(multiplexer);

        // create some labels:
        Label title = new Label(assets.languageBundle.format("game"), skin, "big");
        title.setFontScale(1.6f);
        title.setAlignment(0);


        // Get preferences
        preferences = Gdx.app.getPreferences("Settings");

        // On first run the key is missing, so 1 is written and flushed, and reading it back yields
        // 1.
        if (preferences.contains("helpDialogShow")) {
            helpDialogShow = preferences.getInteger("helpDialogShow", 1);
        } else {
            preferences.putInteger("helpDialogShow", 1);
            preferences.flush();
            helpDialogShow = preferences.getInteger("helpDialogShow", 1);
        }

        // Declared final so the button listener below can hide it.
        final Dialog helpDialog = new Dialog("Help", skin);
        Button helpDialogOKbtn = new TextButton("<", skin, "small");
        helpDialogOKbtn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonCode) {
                soundButton.play();

                // Hiding and storing 0 happen together, so the dialog is gone now and stays gone
                // for later IntroScreens.
                helpDialog.hide();
                preferences.putInteger("helpDialogShow", 0);
                preferences.flush();
                return true;
            }
        });
        Label helpDialogText = new Label(assets.languageBundle.format("help"), skin);
        helpDialogText.setColor(Color.BLACK);
        helpDialogText.setFontScale(1.6f);
        helpDialogText.setWrap(true);

        // The text cell is 7 x 128 = 896 wide and 8 x 72 = 576 tall; wrapping keeps long help text
        // inside that width.
        helpDialog.add(helpDialogText).width(gridX * 7f).height(gridY * 8f);
        helpDialog.add(helpDialogOKbtn);

        // Only a stored 1 shows the dialog; 0 or any other value keeps it hidden.
        if (helpDialogShow == 1) helpDialog.show(stage);


        //  Accept General Business Conditions (AGB) and privacy policy
        if (preferences.contains("acceptConditionsShow")) {
            acceptConditionsShow = preferences.getInteger("acceptConditionsShow", 1);
        } else {
            preferences.putInteger("acceptConditionsShow", 1);
            preferences.flush();
            acceptConditionsShow = preferences.getInteger("acceptConditionsShow", 1);
        }

        final Dialog acceptConditionsDialog = new Dialog("Drag ATC Lite", skin);
        Button acceptConditionsDialogOKbtn = new TextButton(assets.languageBundle.format("acceptButton"), skin, "small");
        acceptConditionsDialogOKbtn.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonCode) {
                soundButton.play();

                // Stores 0 so the notice stays hidden on later visits.
                acceptConditionsDialog.hide();
                preferences.putInteger("acceptConditionsShow", 0);
                preferences.flush();
                return true;
            }
        });
        Label acceptConditionsDialogText = new Label(assets.languageBundle.format("conditions1"), skin);
        acceptConditionsDialogText.setColor(Color.BLACK);
        acceptConditionsDialogText.setFontScale(1.6f);
        acceptConditionsDialogText.setWrap(true);

        // String buttons AGB and Datenschutz:
        Button buttonAGB = new TextButton(assets.languageBundle.format("stringButtonAGB"), skin, "small");
        buttonAGB.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonCode) {
                soundButton.play();
                // The address comes from the language bundle, so each locale can open its own
                // document; this button does not hide the dialog.
                Gdx.net.openURI(assets.languageBundle.format("linkAGB"));
                return true;
            }
        });

        Button buttonDataPrivacy = new TextButton(assets.languageBundle.format("stringButtonData"), skin, "small");
        buttonDataPrivacy.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonCode) {
                soundButton.play();
                Gdx.net.openURI(assets.languageBundle.format("linkPrivacyPolicy"));

                return true;
            }
        });

        // A separator line between the document buttons and the accept button.
        Label surround = new Label("---------------------------------------------------------", skin);
        surround.setColor(Color.BLACK);
        surround.setFontScale(1.6f);
        surround.setWrap(true);
        surround.setAlignment(0);

        // Setting up of the dialog table
        acceptConditionsDialog.add(acceptConditionsDialogText).width(gridX * 7.5f).height(gridY * 2f).padLeft(gridX * 0.3f).padRight(gridX * 0.3f).padBottom(gridY * 0.3f);
        acceptConditionsDialog.row();
        acceptConditionsDialog.add(buttonAGB).colspan(2).padBottom(gridY * 0.2f).width(gridX * 2f).height(gridY * 1.1f);
        acceptConditionsDialog.row();
        acceptConditionsDialog.add(buttonDataPrivacy).colspan(2).width(gridX * 2f).height(gridY * 1.1f);
        acceptConditionsDialog.row();
        acceptConditionsDialog.add(surround).colspan(2).padTop(gridY * 0.3f);
        acceptConditionsDialog.row();
        acceptConditionsDialog.add(acceptConditionsDialogOKbtn).colspan(4).padTop(gridY * 0.7f).padBottom(gridY);
        // Keeps the notice fixed in place so it cannot be dragged aside.
        acceptConditionsDialog.setMovable(false);

        // Shown after the help dialog, so when both appear the notice lies above it and receives
        // touches first.
        if (acceptConditionsShow == 1) acceptConditionsDialog.show(stage);


        // create some buttons:
        Button buttonCareer = new TextButton("Career", skin);
        // Each menu button plays the button sound and then hands a new screen to gameMain.
        buttonCareer.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonCode) {
                soundButton.play();
                gameMain.setScreen(new KarriereScreen(gameMain, assets, false));
                return true;
            }
        });

        Button buttonEndless = new TextButton("Endless Game", skin);
        buttonEndless.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonCode) {
                soundButton.play();
                gameMain.setScreen(new GameScreen(gameMain, 0, assets));
                return true;
            }
        });

        Button buttonBuildAirport = new TextButton("Build Airport", skin);
        buttonBuildAirport.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonCode) {
                soundButton.play();
                gameMain.setScreen(new BuildAirportScreen(gameMain, assets));
                return true;
            }
        });

        Button buttonUpgradeAircraft = new TextButton("Unlock Aircraft", skin);
        buttonUpgradeAircraft.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int buttonCode) {
                soundButton.play();
                gameMain.setScreen(new UpgradeAircraftScreen(gameMain, assets));
                return true;
            }
        });

        // add the content to the table:
        table.add(title).height(gridY * 2f).width(gridX * 5f).padBottom(gridY * 0.3f);
        table.row();
        table.add(buttonCareer).height(gridY * 1.5f).width(gridX * 4f);
        table.row();
        table.add(buttonEndless).height(gridY * 1.5f).width(gridX * 4f).padTop(gridY / 8f);
        table.row();
        table.add(buttonBuildAirport).height(gridY * 1.5f).width(gridX * 4f).padTop(gridY / 8f);
        table.row();
        table.add(buttonUpgradeAircraft).height(gridY * 1.5f).width(gridX * 4f).padTop(gridY / 8f);
    }

    @Override
    public void render(float delta) {
        // Clears to black before the stage draws its background.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act();
        stage.draw();

        // The HUD is updated after the menu stage draws, so it lands on top.
        hudIntro.update(delta);

    }

    @Override
    public void dispose() {
        stage.dispose();
        skin.dispose();
        hudIntro.dispose();
        super.dispose();
    }

    @Override
    public void resize(int width, int height) {
        // Both viewports follow the window and recentre their cameras.
        stage.getViewport().update(width, height, true);
        hudIntro.getStage().getViewport().update(width, height, true);
    }
}
