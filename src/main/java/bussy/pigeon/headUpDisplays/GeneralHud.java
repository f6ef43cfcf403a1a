/*
 * Builds the shared menu overlay for the game's screens: a libGDX scene2d stage with a menu button
 * and a pop-up menu dialog that leads to help, rating, data protection, terms, imprint and credits
 * dialogs. Construction first runs loadImages, which takes sounds and textures from the shared
 * AssetManager, derives a grid of tenths of the game size, creates the stage and skin, and fills
 * integer-keyed image maps for twelve aircraft that are kept protected. It then builds the menu
 * and most dialogs in one pass; the rate-app dialog is built anew on each press of its button.
 * Touch listeners show and hide dialogs and set boolean flags, so the menu button can close any
 * open sub-dialog before it shows the menu. When a game world is passed in, opening the menu
 * pauses that world and Continue resumes it.
 */
package bussy.pigeon.headUpDisplays;

import bussy.pigeon.Assets;
import bussy.pigeon.GameMain;
import bussy.pigeon.objects.aircraft.Aircraft;
import bussy.pigeon.screens.IntroScreen;
import bussy.pigeon.worlds.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Every widget, listener and image map is created by the constructors, so an instance is fully
 * usable as soon as it exists.
 */
public class GeneralHud {

    /**
     * Created in loadImages. Every dialog in this class is shown on it, and dispose releases it.
     */
    protected Stage stage;
    protected Texture oldtimerImg;
    /**
     * Each of these six flags is set when its sub-dialog is shown and cleared by that dialog's
     * back button. The menu button reads them to decide which dialogs to hide.
     */
    private boolean isDialogImprintShown = false;
    private boolean isDialogHelpShown = false;
    private boolean isDialogRateAppShown = false;
    private boolean isDialogCreditsShown = false;
    private boolean isDialogDataProtectionShown = false;
    private boolean isDialogAGBShown = false;
    /**
     * Opens dialogMenu and sits in the top-left cell of tableMenu.
     */
    protected Button buttonMenu;
    private ScrollPane scrollPane;
    protected Skin skin;
    protected Table tableMenu;
    /**
     * Holds Continue, the page buttons and Back to Start in its button table.
     */
    protected Dialog dialogMenu;
    private Dialog dialogImprint;
    private Dialog dialogHelp;
    private Dialog dialogRateApp;
    private Dialog dialogCredits;
    private Dialog dialogDatenschutz;
    private Dialog dialogAGB;
    protected Aircraft aircraftForAnalyze;
    protected Image imgTest;
    protected Sound soundButton;
    protected Sound soundButtonNegative;
    protected GameMain gameMain;
    /**
     * Stored from the constructor. The listeners in drawMenuGeneral read that method's own
     * isInGame parameter, which shadows this field.
     */
    private boolean isInGame;
    /**
     * Set only by drawMenu(GameWorld) and read only by menus built in-game, so it can stay null
     * for a menu built without a world.
     */
    private GameWorld world;
    protected Assets assets;
    /**
     * One tenth of gameHeight. Together with gridX it is the unit for all paddings and dialog
     * sizes; a 720-high game gives gridY 72, so a height of gridY * 8.0f is 576.
     */
    protected float gridY;
    protected float gridX;
    /**
     * Keys 1 to 12 map to asset base names. The red-border and locked loops build their file paths
     * from these names.
     */
    protected ArrayMap<Integer, String> arrayMapAircraftStrings;
    /**
     * Key n in each image map below shows the same aircraft as key n in arrayMapAircraftStrings,
     * in a different look.
     */
    protected ArrayMap<Integer, Image> arrayMapImgAircraft;
    protected ArrayMap<Integer, Image> arrayMapImgAircraftLocked;
    protected ArrayMap<Integer, Image> arrayMapImgAircraftLockedRedBorder;
    protected ArrayMap<Integer, Image> arrayMapImgAircraftRedBorder;
    protected ArrayMap<Integer, Image> arrayMapImgAircraftRedBorderGrey;
    protected ArrayMap<Integer, Image> arrayMapImgAircraftGrey;
    protected Image ImgHeliSimple;
    protected Image ImgHeliSimpleGrey;
    protected Image ImgHeliSmall;
    protected Image ImgHeliSmallGrey;
    protected Image ImgHeliHuge;
    protected Image ImgHeliHugeGrey;
    protected Image ImgPropBush;
    protected Image ImgPropBushGrey;
    protected Image ImgPropSep;
    protected Image ImgPropSepGrey;
    protected Image ImgPropMep;
    protected Image ImgPropMepGrey;
    protected Image ImgOldt;
    protected Image ImgOldtGrey;
    protected Image ImgJetRegio;
    protected Image ImgJetRegioGrey;
    protected Image ImgJetSmall;
    protected Image ImgJetSmallGrey;
    protected Image ImgJetNormal;
    protected Image ImgJetNormalGrey;
    protected Image ImgJetBig;
    private Texture jetNormalImg;
    protected Image ImgJetBigGrey;
    protected Image ImgSpecial;
    protected Texture specialImg;
    protected Image ImgSpecialGrey;
    private Texture rotorImg;
    private Texture jetSmallImg;
    private Texture jetRegionalBImg;
    private Texture jetRegionalWImg;
    private Texture jetBigImg;

    private Texture propellerSepImg;
    private Texture propellerBushImg;
    private Texture propellerMepImg;
    private Texture heliHugeImg;
    private Texture textureHeliSmall;
    private Texture textureHeliSimple;
    private Texture greyHeliSimpleImg;
    private Texture greyHeliSmallImg;
    private Texture greyHeliHugeImg;
    private Texture greyPropellerBushImg;
    private Texture greyPropellerSepImg;
    private Texture greyPropellerMepImg;
    private Texture greyOldtimerImg;
    private Texture greyJetSmallImg;
    private Texture greyJetRegionalWImg;
    private Texture greyJetNormalImg;
    private Texture greyJetBigImg;
    private Texture greyJetSpecialImg;
    /**
     * Given by the caller and used only to derive gridX and gridY. They are independent of the
     * stage's viewport size.
     */
    private float gameWidth;
    private float gameHeight;

    /**
     * Menu-screen form: no world is stored, so the menu neither pauses nor resumes anything.
     */
    public GeneralHud(GameMain gameMain, float gameWidth, float gameHeight, Assets assets, boolean isInGame) {
        this.gameMain = gameMain;
        this.isInGame = isInGame;
        this.assets = assets;
        this.gameWidth = gameWidth;
        this.gameHeight = gameHeight;
        aircraftForAnalyze = new Aircraft();

        // loadImages must run before drawMenu, because drawMenu reads the skin, the stage, the
        // sounds and the grid units that loadImages sets.
        loadImages();
        drawMenu();

    }

    /**
     * In-game form: the world goes to drawMenu, which stores it so the menu button can pause it
     * and Continue can resume it.
     */
    public GeneralHud(GameMain gameMain, float gameWidth, float gameHeight, Assets assets, boolean isInGame, GameWorld world) {
        this.gameMain = gameMain;
        this.isInGame = isInGame;
        this.assets = assets;
        this.gameWidth = gameWidth;
        this.gameHeight = gameHeight;

        loadImages();
        drawMenu(world);

    }

    /**
     * scene2d listeners fire only after input is routed to this stage, for example by making it
     * the input processor, and the stage draws only when act and draw are called on it.
     */
    public Stage getStage() {
        return stage;
    }

    /**
     * Each AssetManager.get throws if that file has not finished loading, so every path named here
     * must be queued and loaded in Assets before a HUD is built.
     */
    public void loadImages() {
        soundButton = assets.assetManager.get("sounds/button.mp3", Sound.class);
        soundButtonNegative = assets.assetManager.get("sounds/buttonNegative.mp3", Sound.class);
        // For a 1280 by 720 game, gridX is 128 and gridY is 72.
        gridX = gameWidth / 10;
        gridY = gameHeight / 10;
        // ExtendViewport keeps at least 1280 by 720 world units visible and lengthens one side, up
        // to 1400 by 850, to match the screen's aspect ratio, so the HUD is not stretched.
        stage = new Stage(new ExtendViewport(1280, 720, 1400, 850));
        // The skin is built directly from the internal file, not through the AssetManager. The
        // style names "menu" and "small" used below must exist in it, or creating those buttons
        // throws.
        skin = new Skin(Gdx.files.internal("skin/glassy-ui.json"));

        // The order 1 to 12 fixes the index used by every image map. A new aircraft needs an entry
        // here and matching image files for each map.
        arrayMapAircraftStrings = new ArrayMap<Integer, String>();
        arrayMapAircraftStrings.put(1, "heliSimple");
        arrayMapAircraftStrings.put(2, "heliSmall");
        arrayMapAircraftStrings.put(3, "heliHuge");
        arrayMapAircraftStrings.put(4, "propellerBush");
        arrayMapAircraftStrings.put(5, "propellerSep");
        arrayMapAircraftStrings.put(6, "propellerMep");
        arrayMapAircraftStrings.put(7, "oldtimer");
        arrayMapAircraftStrings.put(8, "jetRegionalB");
        arrayMapAircraftStrings.put(9, "jetSmall");
        arrayMapAircraftStrings.put(10, "jetNormal");
        arrayMapAircraftStrings.put(11, "jetBig");
        arrayMapAircraftStrings.put(12, "special");

        textureHeliSimple = assets.assetManager.get("heliSimple.png", Texture.class);
        textureHeliSmall = assets.assetManager.get("heliSmall.png", Texture.class);
        heliHugeImg = assets.assetManager.get("heliHuge.png", Texture.class);
        rotorImg = assets.assetManager.get("rotor.png", Texture.class);
        propellerBushImg = assets.assetManager.get("propellerBush.png", Texture.class);
        propellerSepImg = assets.assetManager.get("propellerSep.png", Texture.class);
        propellerMepImg = assets.assetManager.get("propellerMep.png", Texture.class);
        oldtimerImg = assets.assetManager.get("oldtimer.png", Texture.class);
        jetSmallImg = assets.assetManager.get("jetSmall.png", Texture.class);
        jetRegionalWImg = assets.assetManager.get("jetRegionalW.png", Texture.class);
        jetRegionalBImg = assets.assetManager.get("jetRegionalB.png", Texture.class);
        jetNormalImg = assets.assetManager.get("jetNormal.png", Texture.class);
        jetBigImg = assets.assetManager.get("jetBig.png", Texture.class);
        specialImg = assets.assetManager.get("special.png", Texture.class);
        // An Image actor can have only one parent, so adding one of these to a second table
        // removes it from the first.
        ImgHeliSimple = new Image(textureHeliSimple);
        ImgHeliSmall = new Image(textureHeliSmall);
        ImgHeliHuge = new Image(heliHugeImg);
        ImgPropBush = new Image(propellerBushImg);
        ImgPropSep = new Image(propellerSepImg);
        ImgPropMep = new Image(propellerMepImg);
        ImgOldt = new Image(oldtimerImg);
        ImgJetRegio = new Image(jetRegionalBImg);
        ImgJetSmall = new Image(jetSmallImg);
        ImgJetNormal = new Image(jetNormalImg);
        ImgJetBig = new Image(jetBigImg);
        ImgSpecial = new Image(specialImg);

        // Normal-colour images, keyed 1 to 12 like the names above.
        arrayMapImgAircraft = new ArrayMap<Integer, Image>();
        arrayMapImgAircraft.put(1, ImgHeliSimple);
        arrayMapImgAircraft.put(2, ImgHeliSmall);
        arrayMapImgAircraft.put(3, ImgHeliHuge);
        arrayMapImgAircraft.put(4, ImgPropBush);
        arrayMapImgAircraft.put(5, ImgPropSep);
        arrayMapImgAircraft.put(6, ImgPropMep);
        arrayMapImgAircraft.put(7, ImgOldt);
        arrayMapImgAircraft.put(8, ImgJetRegio);
        arrayMapImgAircraft.put(9, ImgJetSmall);
        arrayMapImgAircraft.put(10, ImgJetNormal);
        arrayMapImgAircraft.put(11, ImgJetBig);
        arrayMapImgAircraft.put(12, ImgSpecial);

        // Grey variants of the same aircraft, later collected into arrayMapImgAircraftGrey under
        // the same keys.
        greyHeliSimpleImg = assets.assetManager.get("heliSimple_grey.png", Texture.class);
        greyHeliSmallImg = assets.assetManager.get("heliSmall_grey.png", Texture.class);
        greyHeliHugeImg = assets.assetManager.get("heliHuge_grey.png", Texture.class);
        greyPropellerBushImg = assets.assetManager.get("propellerBush_grey.png", Texture.class);
        greyPropellerSepImg = assets.assetManager.get("propellerSep_grey.png", Texture.class);
        greyPropellerMepImg = assets.assetManager.get("propellerMep_grey.png", Texture.class);
        greyOldtimerImg = assets.assetManager.get("oldtimer_grey.png", Texture.class);
        greyJetSmallImg = assets.assetManager.get("jetSmall_grey.png", Texture.class);
        greyJetRegionalWImg = assets.assetManager.get("jetRegionalW_grey.png", Texture.class);
        greyJetNormalImg = assets.assetManager.get("jetNormal_grey.png", Texture.class);
        greyJetBigImg = assets.assetManager.get("jetBig_grey.png", Texture.class);
        greyJetSpecialImg = assets.assetManager.get("special_grey.png", Texture.class);
        ImgHeliSimpleGrey = new Image(greyHeliSimpleImg);
        ImgHeliSmallGrey = new Image(greyHeliSmallImg);
        ImgHeliHugeGrey = new Image(greyHeliHugeImg);
        ImgPropBushGrey = new Image(greyPropellerBushImg);
        ImgPropSepGrey = new Image(greyPropellerSepImg);
        ImgPropMepGrey = new Image(greyPropellerMepImg);
        ImgOldtGrey = new Image(greyOldtimerImg);
        ImgJetSmallGrey = new Image(greyJetSmallImg);
        ImgJetRegioGrey = new Image(greyJetRegionalWImg);
        ImgJetNormalGrey = new Image(greyJetNormalImg);
        ImgJetBigGrey = new Image(greyJetBigImg);
        ImgSpecialGrey = new Image(greyJetSpecialImg);

        arrayMapImgAircraftGrey = new ArrayMap<Integer, Image>();
        arrayMapImgAircraftGrey.put(1, ImgHeliSimpleGrey);
        arrayMapImgAircraftGrey.put(2, ImgHeliSmallGrey);
        arrayMapImgAircraftGrey.put(3, ImgHeliHugeGrey);
        arrayMapImgAircraftGrey.put(4, ImgPropBushGrey);
        arrayMapImgAircraftGrey.put(5, ImgPropSepGrey);
        arrayMapImgAircraftGrey.put(6, ImgPropMepGrey);
        arrayMapImgAircraftGrey.put(7, ImgOldtGrey);
        arrayMapImgAircraftGrey.put(8, ImgJetRegioGrey);
        arrayMapImgAircraftGrey.put(9, ImgJetSmallGrey);
        arrayMapImgAircraftGrey.put(10, ImgJetNormalGrey);
        arrayMapImgAircraftGrey.put(11, ImgJetBigGrey);
        arrayMapImgAircraftGrey.put(12, ImgSpecialGrey);

        arrayMapImgAircraftRedBorder = new ArrayMap<Integer, Image>();
        // For pos 1 this builds the path unlockAircraft/heliSimple_redBorder.png. The bound 12
        // must match the keys above, since a missing key gives null and the path
        // unlockAircraft/null_redBorder.png.
        for (int pos = 1; pos <= 12; pos++) {
            arrayMapImgAircraftRedBorder.put(pos, new Image(assets.assetManager.get("unlockAircraft/" + arrayMapAircraftStrings.get(pos) + "_redBorder.png", Texture.class)));
        }
        // The next three loops follow the same pattern with the suffixes _grey_redBorder,
        // _grey_locked_redBorder and _grey_locked. Every one of them builds a new Image for each
        // key.
        arrayMapImgAircraftRedBorderGrey = new ArrayMap<Integer, Image>();
        for (int pos = 1; pos <= 12; pos++) {
            arrayMapImgAircraftRedBorderGrey.put(pos, new Image(assets.assetManager.get("unlockAircraft/" + arrayMapAircraftStrings.get(pos) + "_grey_redBorder.png", Texture.class)));
        }
        arrayMapImgAircraftLockedRedBorder = new ArrayMap<Integer, Image>();
        for (int pos = 1; pos <= 12; pos++) {
            arrayMapImgAircraftLockedRedBorder.put(pos, new Image(assets.assetManager.get("unlockAircraft/" + arrayMapAircraftStrings.get(pos) + "_grey_locked_redBorder.png", Texture.class)));
        }
        arrayMapImgAircraftLocked = new ArrayMap<Integer, Image>();
        for (int pos = 1; pos <= 12; pos++) {
            arrayMapImgAircraftLocked.put(pos, new Image(assets.assetManager.get("unlockAircraft/" + arrayMapAircraftStrings.get(pos) + "_grey_locked.png", Texture.class)));
        }

    }

    /**
     * Stores the world before building, because the listeners read this field when they are
     * touched, not when they are created.
     */
    public void drawMenu(GameWorld world) {
        this.world = world;
        drawMenuGeneral(true);
    }

    /**
     * No world is stored, and the listeners are built with isInGame false, so world is never
     * dereferenced.
     */
    public void drawMenu() {

        drawMenuGeneral(false);
    }


    /**
     * Creates every widget of the menu in one call and wires the listeners. Calling it again
     * replaces the menu button, the dialogs and tableMenu with new instances and leaves the old
     * ones to whoever still holds them.
     */
    private void drawMenuGeneral(boolean isInGame) {
        buttonMenu = new Button(skin, "menu");
        // Returning true from touchDown claims the touch for this listener, so each action here
        // runs on press, not on release.
        buttonMenu.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                // The world is paused before anything is shown, so it stays paused on every menu
                // page until Continue calls setRunning.
                if (isInGame) {
                    world.setPaused();
                }
                // Any open sub-dialog is hidden first, so only the menu dialog is left on screen.
                if (isDialogImprintShown) {
                    dialogImprint.hide();
                }
                if (isDialogHelpShown) {
                    dialogHelp.hide();
                }
                if (isDialogRateAppShown) {
                    dialogRateApp.hide();
                }
                if (isDialogCreditsShown) {
                    dialogCredits.hide();
                }
                if (isDialogDataProtectionShown) {
                    dialogDatenschutz.hide();
                }
                if (isDialogAGBShown) {
                    dialogAGB.hide();
                }
                // Dialog.show adds the dialog to the stage, centres it and gives it keyboard and
                // scroll focus.
                dialogMenu.show(stage);
                return true;
            }
        });
        // Created after the listener that shows it. That works because the listener reads the
        // field only when it is touched.
        dialogMenu = new Dialog("Menu", skin);
        dialogMenu.getTitleLabel().setAlignment(0);
        dialogMenu.setColor(Color.BLACK);

        // Built once here and reused on every opening.
        dialogHelp = new Dialog("Help", skin);
        Button buttonHelpBack = new TextButton("<", skin, "small");
        buttonHelpBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                dialogHelp.hide();
                isDialogHelpShown = false;
                return true;
            }
        });
        Button buttonHelp = new TextButton("Help", skin, "small");
        buttonHelp.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                dialogHelp.show(stage);
                isDialogHelpShown = true;
                return true;
            }
        });
        // Texts come from the I18NBundle by key. A key missing from the bundle makes format throw
        // a MissingResourceException while the menu is being built.
        Label labelHelp = new Label(assets.languageBundle.format("help"), skin);
        labelHelp.setColor(Color.BLACK);
        labelHelp.setFontScale(1.6f);
        labelHelp.setWrap(true);
        // The help text takes 6.7 by 8 grid units, 857.6 by 576 for a 1280 by 720 game, and the
        // back button goes in the next cell of the same row.
        dialogHelp.add(labelHelp).width(gridX * 6.7f).height(gridY * 8.0f).padLeft(gridX * 0.3f);
        dialogHelp.add(buttonHelpBack);

        Button buttonRateApp = new TextButton(assets.languageBundle.format("stringRateApp"), skin, "small");
        buttonRateApp.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                // A new rate-app dialog is built on every press, so nothing from an earlier
                // opening carries over.
                showRateAppDialog();
                isDialogRateAppShown = true;
                return true;
            }
        });
        // --- Dialog Data protection ---
        dialogDatenschutz = new Dialog("Data protection", skin);

        Button buttonDataProtection = new TextButton(assets.languageBundle.format("stringButtonData"), skin, "small");
        buttonDataProtection.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                dialogDatenschutz.show(stage);
                isDialogDataProtectionShown = true;
                return true;
            }
        });
        Button buttonDataProtectionBack = new TextButton("<", skin, "small");
        buttonDataProtectionBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                dialogDatenschutz.hide();
                isDialogDataProtectionShown = false;
                return true;

            }
        });
        Button buttonPrivacyOnline = new TextButton(assets.languageBundle.format("stringButtonPrivacyOnline"), skin, "small");
        buttonPrivacyOnline.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                // The address is read from the language bundle, not fixed in code.
                Gdx.net.openURI(assets.languageBundle.format("linkPrivacyPolicy"));
                return true;
            }
        });
        Label labelDataProtection = new Label(assets.languageBundle.format("stringDataProtection"), skin);
        // The text sits in a ScrollPane because it can be taller than its 6.6 grid rows. Turning
        // off fading keeps the scroll bar visible whenever the text can scroll.
        scrollPane = new ScrollPane(labelDataProtection, skin);
        scrollPane.setFadeScrollBars(false);
        labelDataProtection.setColor(Color.BLACK);
        labelDataProtection.setFontScale(2.0f);
        labelDataProtection.setWrap(true);
        dialogDatenschutz.add(buttonPrivacyOnline);
        // For a 1280 by 720 game the pane is 896 by 475.2, with the online button in the cell to
        // its left.
        dialogDatenschutz.add(scrollPane).width(gridX * 7.0f).height(gridY * 6.6f).padBottom(gridY * 0.3f);
        dialogDatenschutz.row();
        // row() starts a new line, so the back button sits under the online button and the text.
        dialogDatenschutz.add(buttonDataProtectionBack).colspan(3).padBottom(gridY * 0.8f);


        // --- Dialog AGB ---

        dialogAGB = new Dialog(assets.languageBundle.format("stringButtonAGB"), skin);
        // The bundle key stringButtonAGB labels both this button and the dialog's title.
        Button buttonAgb = new TextButton(assets.languageBundle.format("stringButtonAGB"), skin, "small");
        buttonAgb.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                dialogAGB.show(stage);
                isDialogAGBShown = true;
                return true;
            }
        });
        Button buttonAgbBack = new TextButton("<", skin, "small");
        buttonAgbBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                dialogAGB.hide();
                isDialogAGBShown = false;
                return true;
            }
        });
        Button buttonAgbOnline = new TextButton(assets.languageBundle.format("stringButtonAGBOnline"), skin, "small");
        buttonAgbOnline.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                Gdx.net.openURI(assets.languageBundle.format("linkAGB"));
                return true;
            }
        });
        Label labelAgb = new Label(assets.languageBundle.format("stringAGB"), skin);
        labelAgb.setColor(Color.BLACK);
        labelAgb.setFontScale(2.0f);
        labelAgb.setWrap(true);
        dialogAGB.add(buttonAgbOnline);
        // The online button, the text of 5.8 by 8 grid units (742.4 by 576 at 1280 by 720) and the
        // back button share one row.
        dialogAGB.add(labelAgb).width(gridX * 5.8f).height(gridY * 8.0f);
        dialogAGB.add(buttonAgbBack);


        // --- Dialog Imprint

        dialogImprint = new Dialog("Imprint", skin);
        Label labelImprint1 = new Label(assets.languageBundle.format("stringImpressum1"), skin);
        labelImprint1.setColor(Color.BLACK);
        labelImprint1.setFontScale(1.6f);
        labelImprint1.setWrap(true);

        Label labelImprint = new Label(assets.languageBundle.format("stringImpressum"), skin);
        labelImprint.setColor(Color.BLACK);
        labelImprint.setFontScale(1.6f);
        labelImprint.setWrap(true);

        Button buttonImprintBack = new TextButton("<", skin, "small");
        buttonImprintBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                dialogImprint.hide();
                isDialogImprintShown = false;
                return true;
            }
        });
        // Two text columns sit side by side, a narrow one 1.7 units wide and a wide one 4.8 units
        // wide, both 8 units high, followed by the back button.
        dialogImprint.add(labelImprint1).width(gridX * 1.7f).height(gridY * 8.0f).padLeft(gridX * 0.2f).padRight(gridX * 0.4f);
        dialogImprint.add(labelImprint).width(gridX * 4.8f).height(gridY * 8.0f);
        dialogImprint.add(buttonImprintBack);
        Button buttonImprint = new TextButton(assets.languageBundle.format("stringImpressumButton"), skin, "small");
        buttonImprint.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                dialogImprint.show(stage);
                isDialogImprintShown = true;
                return true;
            }
        });


        // --- Credits Dialog ---

        dialogCredits = new Dialog(assets.languageBundle.format("stringCreditsButton"), skin);
        // Every credit label uses the same black colour, 1.6 scale, wrapping and alignment, so
        // they match the help and imprint text.
        Label labelCredits1 = new Label(assets.languageBundle.format("stringCredits1"), skin);
        labelCredits1.setColor(Color.BLACK);
        labelCredits1.setFontScale(1.6f);
        labelCredits1.setWrap(true);
        labelCredits1.setAlignment(0);

        Label labelCredits2 = new Label("Used under CC BY / MenuButton was added", skin);
        labelCredits2.setColor(Color.BLACK);
        labelCredits2.setFontScale(1.6f);
        labelCredits2.setWrap(true);
        labelCredits2.setAlignment(0);

        Label labelCredits3 = new Label("Sound effects obtained from", skin);
        labelCredits3.setColor(Color.BLACK);
        labelCredits3.setFontScale(1.6f);
        labelCredits3.setWrap(true);
        labelCredits3.setAlignment(0);

        Label labelCredits4 = new Label("Used framework: Libgdx under Apache 2.0", skin);
        labelCredits4.setColor(Color.BLACK);
        labelCredits4.setFontScale(1.6f);
        labelCredits4.setWrap(true);
        labelCredits4.setAlignment(0);

        // Each credit button opens the page named in its own text through Gdx.net.openURI.
        Button buttonLicenseCcBy = new TextButton("CC BY 4.0: https://creativecommons.org/licenses/by/4.0/", skin, "small");
        buttonLicenseCcBy.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                Gdx.net.openURI("http://creativecommons.org/licenses/by/4.0/");
                return true;
            }
        });
        Button buttonSkinAuthor = new TextButton("Alex Sample: wwww.skinartist.example", skin, "small");
        buttonSkinAuthor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                Gdx.net.openURI("wwww.skinartist.example");
                return true;
            }
        });
        Button buttonZapsplat = new TextButton("              https://www.zapsplat.com              ", skin, "small");
        buttonZapsplat.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                Gdx.net.openURI("https://www.zapsplat.com");
                return true;
            }
        });
        Button buttonLicenseApache = new TextButton("Apache 2.0: https://github.com/libgdx/libgdx/blob/master/LICENSE", skin, "small");
        buttonLicenseApache.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                Gdx.net.openURI("https://github.com/libgdx/libgdx/blob/master/LICENSE");
                return true;
            }
        });
        // VerticalGroup stacks its children top to bottom in insertion order, so each label comes
        // just before the button it introduces.
        VerticalGroup creditsGroup = new VerticalGroup();
        creditsGroup.addActor(labelCredits1);
        creditsGroup.addActor(buttonSkinAuthor);
        creditsGroup.addActor(labelCredits2);
        creditsGroup.addActor(buttonLicenseCcBy);
        creditsGroup.addActor(labelCredits3);
        creditsGroup.addActor(buttonZapsplat);
        creditsGroup.addActor(labelCredits4);
        creditsGroup.addActor(buttonLicenseApache);
        creditsGroup.center();
        Button buttonCredits = new TextButton(assets.languageBundle.format("stringCreditsButton"), skin, "small");
        buttonCredits.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                dialogCredits.show(stage);
                isDialogCreditsShown = true;
                return true;
            }
        });
        Button buttonCreditsBack = new TextButton("<", skin, "small");
        buttonCreditsBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                dialogCredits.hide();
                isDialogCreditsShown = false;
                return true;

            }
        });
        // The group takes 7 by 7.7 grid units, 896 by 554.4 at 1280 by 720, with the back button
        // beside it.
        dialogCredits.add(creditsGroup).width(gridX * 7.0f).height(gridY * 7.7f).padBottom(gridY * 0.7f);
        dialogCredits.add(buttonCreditsBack);

        // Switches to a new IntroScreen. This listener does not dispose this HUD or its stage.
        Button buttonBackToStart = new TextButton("Back to Start", skin, "small");
        buttonBackToStart.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                gameMain.setScreen(new IntroScreen(gameMain, assets));
                return true;
            }
        });
        // Hides the menu and, when in game, resumes the world that the menu button paused.
        Button buttonContinue = new TextButton("Continue", skin, "small");
        buttonContinue.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                dialogMenu.hide();
                if (isInGame) {
                    world.setRunning();
                }
                return true;
            }
        });

        // Each row() call starts a new row in the button table and sets defaults for its cells.
        // The padTop of gridY / 4 (18 at a height of 720) before Help, Data protection and Back to
        // Start splits the buttons into blocks.
        dialogMenu.getButtonTable().row().width(gridX * 2);
        // Dialog.button also registers the actor with the dialog, so when a click on it completes,
        // the dialog's change handling hides the menu. That is why the page buttons replace the
        // menu instead of stacking on top of it.
        dialogMenu.button(buttonContinue);
        dialogMenu.getButtonTable().row().width(gridX * 2).padTop(gridY / 4);
        dialogMenu.button(buttonHelp).padLeft(gridX).padRight(gridX).center();
        dialogMenu.getButtonTable().row().width(gridX * 2);
        dialogMenu.button(buttonRateApp).padLeft(gridX).padRight(gridX).center();
        dialogMenu.getButtonTable().row().width(gridX * 2).padTop(gridY / 4);
        dialogMenu.button(buttonDataProtection);
        dialogMenu.getButtonTable().row().width(gridX * 2);
        dialogMenu.button(buttonAgb);
        dialogMenu.getButtonTable().row().width(gridX * 2);
        dialogMenu.button(buttonImprint);
        dialogMenu.getButtonTable().row().width(gridX * 2);
        dialogMenu.button(buttonCredits);
        dialogMenu.getButtonTable().row().width(gridX * 2).padTop(gridY / 4);
        dialogMenu.button(buttonBackToStart);

        // The table fills its parent. Its first row holds the menu button, an empty cell and a 1.5
        // by 1 grid spacer, and the two expanding empty rows below push that row to the top,
        // pinning the button top-left.
        tableMenu = new Table();
        tableMenu.setFillParent(true);
        tableMenu.add(buttonMenu).left().padLeft(gridX / 8);
        tableMenu.add();
        Table tableMenuSpacer = new Table();
        tableMenu.add(tableMenuSpacer).height(gridY * 1.0f).width(gridX * 1.5f);

        tableMenu.row();
        tableMenu.add().fill().expand().padLeft(gridX * 1.5f).padBottom(gridY);
        tableMenu.row();
        tableMenu.add().fill().expand().padLeft(gridX * 1.5f).padBottom(gridY);
    }

    /**
     * Creates, lays out and shows a new dialog on each call. The field then points only to the
     * latest instance, and that is the one the menu button hides.
     */
    private void showRateAppDialog() {
        dialogRateApp = new Dialog("Please Rate our App", skin);
        Button buttonBack = new TextButton("Back", skin, "small");
        buttonBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                dialogRateApp.hide();
                isDialogRateAppShown = false;
                return true;

            }
        });
        // Hides the dialog and then calls rateNow on gameMain.interfaceNativeCode. Unlike Back, it
        // does not clear isDialogRateAppShown.
        Button buttonRateNow = new TextButton("Rate now", skin);
        buttonRateNow.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                dialogRateApp.hide();
                gameMain.interfaceNativeCode.rateNow();
                return true;

            }
        });
        Label labelRateApp = new Label("\nWe put a lot of work and passion into this app.\n\n" +
                "Please help us to improve and popularize our App.\n" +
                "You can do this by rating it\n\n" +
                "Thank you!!!", skin);
        labelRateApp.setColor(Color.BLACK);
        labelRateApp.setFontScale(1.9f);
        labelRateApp.setWrap(true);
        labelRateApp.setAlignment(0);


        // The back button sits left of the text, padded down by 1.7 grid rows (122.4 at a height
        // of 720) so it lines up lower beside the 5-row label.
        dialogRateApp.add(buttonBack).padLeft(gridX / 12).padTop(gridY * 1.7f).center();
        dialogRateApp.add(labelRateApp).width(gridX * 8.7f).height(gridY * 5.0f);
        // Dragging by the title bar is turned off, so the dialog stays where show centred it.
        dialogRateApp.setMovable(false);
        dialogRateApp.row();
        // Rate now gets its own row under the back button and the text, 4 grid units wide (512 at
        // a width of 1280).
        dialogRateApp.add(buttonRateNow).width(gridX * 4.0f).colspan(3).padLeft(gridX * 1.2f).center().padBottom(gridY * 0.7f);

        dialogRateApp.show(stage);
    }


    /**
     * The stage and the skin, which loads its own atlas and font, are released here. Textures and
     * sounds come from the AssetManager, which owns them.
     */
    public void dispose() {
        stage.dispose();
        skin.dispose();
    }

}
