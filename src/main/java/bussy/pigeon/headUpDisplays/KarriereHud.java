/*
 * Builds the career-mode HUD that previews the next level. The constructor reads the level,
 * airport readiness, aircraft unlock state and shared MoneyHolder from the KarriereWorld once. It
 * then builds one of two dialogs. The first is a playable preview with a description, twelve
 * aircraft icons, the landings needed, the price and a Play button. The second is a message dialog
 * listing missing runways or locked aircraft, or saying the levels are finished. The helpers must
 * run in a fixed order because setDialogLevelPreview adds labels and tables that earlier helpers
 * create. After construction, update refreshes the money label and draws the stage each frame.
 */
package bussy.pigeon.headUpDisplays;

import bussy.pigeon.Assets;
import bussy.pigeon.GameMain;
import bussy.pigeon.MoneyHolder;
import bussy.pigeon.objects.AircraftPool;
import bussy.pigeon.objects.aircraft.Aircraft;
import bussy.pigeon.screens.GameScreen;
import bussy.pigeon.screens.IntroScreen;
import bussy.pigeon.worlds.KarriereWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ArrayMap;

public class KarriereHud extends GeneralHud {

    //initialize
    int MAXLevel = 30;
    private KarriereWorld world;
    private Assets assets;
    private float runtime;
    private int level;
    private Button buttonBack;
    private Dialog dialogLevelPreview;
    private Button buttonPlay;
    /**
     * These flags are read once in the constructor, but setDialogLevelPreview asks the world again
     * for the unlock state instead of using areAllRequiredAircraftUnlocked.
     */
    private boolean isAirportReady, areAllRequiredAircraftUnlocked;
    private Table table;
    private MoneyHolder moneyHolder;
    private Label labelMoney, labelLandingsRequired, priceForLevel;
    private Table tablePreview;
    /**
     * Keys 1 to 12 are aircraft type ids; setTablePreview replaces each entry with the coloured,
     * grey or locked image for that type.
     */
    private ArrayMap<Integer, Image> arrayMapImgAircraftForDialog;
    private Texture heliSimpleImg, heliSmallImg, heliHugeImg, rotorImg, propellerBushImg, propellerSepImg, propellerMepImg, oldtimerImg;
    private Texture jetSmallImg, jetRegionalWImg, jetRegionalBImg, jetNormalImg, jetBigImg, specialImg;
    private Texture greyHeliSimpleImg, greyHeliSmallImg, greyHeliHugeImg, greyPropellerBushImg, greyPropellerSepImg, greyPropellerMepImg, greyOldtimerImg;
    private Texture greyJetSmallImg, greyJetRegionalWImg, greyJetNormalImg, greyJetBigImg, greyJetSpecialImg;

    /**
     * successfulLastGame only decides whether the rate dialog appears at level 20.
     */
    public KarriereHud(final GameMain gameMain, KarriereWorld world, final float screenWidth, final float screenHeight, final Assets assets, boolean successfulLastGame) {
        super(gameMain, screenWidth, screenHeight, assets, false);

        this.world = world;
        this.assets = assets;
        this.runtime = 0f;
        // These values are snapshots; nothing in this class reads them from the world again except
        // the unlock check in setDialogLevelPreview.
        this.level = world.getLevel();
        this.isAirportReady = world.isAirportReadyForLevel();
        this.areAllRequiredAircraftUnlocked = world.areAllRequiredAircraftUnlocked();
        this.moneyHolder = world.getMoneyHolder();

        //initialize table
        table = new Table();
        table.setFillParent(true);

        //a imgAircraft Array Map for the dialog and the level description
        //images from general hud
        arrayMapImgAircraftForDialog = new ArrayMap<Integer, Image>();
        // Initial entries come from GeneralHud image fields; in the playable branch every key from
        // 1 to 12 is overwritten by setTablePreview.
        arrayMapImgAircraftForDialog.put(1, ImgHeliSimple);
        arrayMapImgAircraftForDialog.put(2, ImgHeliSmall);
        arrayMapImgAircraftForDialog.put(3, ImgHeliHuge);
        arrayMapImgAircraftForDialog.put(4, ImgPropBush);
        arrayMapImgAircraftForDialog.put(5, ImgPropSep);
        arrayMapImgAircraftForDialog.put(6, ImgPropMep);
        arrayMapImgAircraftForDialog.put(7, ImgOldt);
        arrayMapImgAircraftForDialog.put(8, ImgJetSmall);
        arrayMapImgAircraftForDialog.put(9, ImgJetRegio);
        arrayMapImgAircraftForDialog.put(10, ImgJetNormal);
        arrayMapImgAircraftForDialog.put(11, ImgJetBig);
        arrayMapImgAircraftForDialog.put(12, ImgSpecial);


        stage.addActor(table);

        //Back Button
        buttonBack = new TextButton("<", skin, "small");
        buttonBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                // Returning true claims the touch, so this listener also receives the later events
                // of the same gesture.
                gameMain.setScreen(new IntroScreen(gameMain, assets));
                return true;
            }
        });

        // Created before the branch because every branch ends in setDialogLevelPreview, which adds
        // its content to this dialog.
        dialogLevelPreview = new Dialog("Level " + level, skin);

        //level is available, the airport is ready and all required aircraft are unlocked
        if (level < MAXLevel + 1 && isAirportReady && areAllRequiredAircraftUnlocked) {

            //Baue das Dialog auf, wenn Landeplatz vorhanden ist und die richtigen Flugzeuge free sind.

            //play Button
            buttonPlay = new TextButton("Play", skin, "small");
            buttonPlay.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // The price is checked before it is deducted. For example, with a price of 500
                    // and 300 in the holder, nothing is deducted, the price label turns red and
                    // false is returned, so the screen stays as it is.
                    if(moneyHolder.enoughMoney(world.getLevelPrice())){
                        moneyHolder.moneyChange(-world.getLevelPrice());
                        soundButton.play();
                        gameMain.setScreen(new GameScreen(gameMain, level, assets));
                    } else {
                        priceForLevel.setColor(Color.RED);
                        return false;
                    }

                    return true;
                }
            });

            // The label is built here but only added to tablePreview after the description row and
            // the icon rows, so it appears below them.
            setLabelLandingsRequired("\n" + "Landings: " + world.getLandingsToGo() + "\n");


            //get all necessary images
            heliSimpleImg = assets.assetManager.get("heliSimple.png", Texture.class);
            heliSmallImg = assets.assetManager.get("heliSmall.png", Texture.class);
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



            //get analog images but greyed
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

            // tablePreview must exist before setLabelLevelDescription and setTablePreview, which
            // add rows to it. The description comes first, then two rows of six icons, then the
            // landings label spanning the same six columns.
            tablePreview = new Table();
            setLabelLevelDescription();
            setTablePreview();
            tablePreview.add(labelLandingsRequired).colspan(6).height(gridY * 2.4f);
            // priceForLevel has to be created before setDialogLevelPreview, which adds it to the
            // dialog. In the other branches it stays null.
            priceForLevel = new Label( String.valueOf(world.getLevelPrice()) + " $", skin);
            // The label starts black. A failed Play press turns it red, and nothing here sets it
            // back.
            priceForLevel.setColor(Color.BLACK);
            priceForLevel.setFontScale(1.6f);
            priceForLevel.setAlignment(Align.bottomRight);


            setDialogLevelPreview();

            stage.addActor(tableMenu);

            Gdx.app.log("KarriereHud: KarriereHud:", "isLevelSuccessful: " + successfulLastGame);
            // The rating request only appears when the player arrives at level 20 straight after a
            // successful game.
            if (level == 20 && successfulLastGame) {
                showRateAppDialog();
            }


        } else {
            //Baue ein Dialog auf für den Fall, dass Level finished / Approachchart gesperrt / falsche Flugzeuge locked.

            //back Button
            buttonPlay = new TextButton("Back", skin, "small");
            buttonPlay.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    soundButton.play();
                    gameMain.setScreen(new IntroScreen(gameMain, assets));
                    return true;
                }
            });


            if (level >= MAXLevel+1) {
                 Gdx.app.log("KarriereHud: ", "Carrer levels finished");
                 setLabelLandingsRequired("Congrats, this was the last level of the lite version!");
                 setDialogLevelPreview();

            } else if (level < MAXLevel+1 && !isAirportReady){
                //Komme hierhin, wenn Landeplätze nicht gebaut wurden

                String neededOtherRunways = "";
                //only the highest missing helipad sort is listed
                if (world.getRunwaySortHeliRequired() > 0 && world.getRunwaySortHeli() <= 0 ) {
                    neededOtherRunways = neededOtherRunways + "- Concrete Helipad\n";
                } else if (world.getRunwaySortHeliGrassRequired() > 0 && world.getRunwaySortHeliGrass() <= 0) {
                    neededOtherRunways = neededOtherRunways + "- Grass Helipad or better\n";
                } else if (world.getRunwaySortHeliSimpleRequired() > 0 && world.getRunwaySortHeliBasic() <= 0) {
                    neededOtherRunways = neededOtherRunways + "- Dirt Helipad or better\n";
                }

                // The same one-line rule applies to fixed-wing runways, from international down to
                // a dirt airstrip. If no condition matches, the string stays empty.
                String neededFixedWings = "";
                //only the highest missing runway sort is listed
                if (world.getRunwaySort4Required() > 0 && world.getRunwaySort4() <= 0 ) {
                    neededFixedWings = neededFixedWings + "- International Airport Runway"+ "\n";
                } else if (world.getRunwaySort3Required() > 0 && world.getRunwaySort3() <= 0) {
                    neededFixedWings = neededFixedWings + "- Local Airport Runway or better\n";
                } else if (world.getRunwaySort2Required() > 0 && world.getRunwaySort2() <= 0) {
                    neededFixedWings = neededFixedWings + "- Grass Runway or better\n";
                } else if (world.getRunwaySort1Required() > 0 && world.getRunwaySort1() <= 0) {
                    neededFixedWings = neededFixedWings + "- Basic dirt Airstrip or better\n";
                }
                setLabelLandingsRequired("Your airport is not ready for this level!\n" +
                                         "You need to build at least:\n\n" + neededOtherRunways + neededFixedWings);
                setDialogLevelPreview();

            } else if (level < MAXLevel+1 && !areAllRequiredAircraftUnlocked) {
                //Komme hierhin, wenn benötigte Flugzeug noch nicht freigeschaltet sind. dialog beginnen etc.

                //pool used to look up the names of the aircraft types
                AircraftPool aircraftPool = new AircraftPool();

                String textLocked = "You have to unlock\n" +
                             "the following aircraft first:\n" + "\n";


                // Type ids run from 1 to the count that aircraftForAnalyze reports. Each type that
                // is required but still locked adds one "- name" line.
                for (int i = 1; i <= aircraftForAnalyze.getAmountAircraftType(); i++) {
                    if (!world.isRequiredAircraftUnlocked(i)) {
                        Aircraft aircraft = aircraftPool.getAircraftFromPool(i);
                        // The aircraft is initialized at the origin before getNameOfType is read,
                        // and only its name is used.
                        aircraft.initialize(0f, 0f, screenWidth, screenHeight);
                        textLocked = textLocked + "- " + aircraft.getNameOfType() + "\n";
                        aircraftPool.disposeAircraft(aircraft);
                    }
                }

                setLabelLandingsRequired(textLocked);
                setDialogLevelPreview();


            } else {
                Gdx.app.log("KarriereHUD: ", "Textfield Else - Not expected");
            }
        }

        // This must run in every branch because update writes to labelMoney on each frame and
        // needs it to be non-null.
        setIndependentOuterTable();

        stage.addActor(tableMenu);

    }


    /**
     * Called once per frame. The money text is rebuilt from the world on every call, so spending
     * on Play shows up without any extra wiring.
     */
    public void update(float deltaTime) {

        labelMoney.setText(String.valueOf(world.getTotalMoney()) + " $");

        stage.act();
        stage.draw();
        // Raising tableMenu after drawing keeps it above any actor added to the stage later, from
        // the next frame on.
        tableMenu.toFront();

    }

    /**
     * Each call replaces the label with a new one. Only the last label built before
     * setDialogLevelPreview or the tablePreview add is shown.
     */
    private void setLabelLandingsRequired(String text) {
        labelLandingsRequired = new Label(text, skin);
        labelLandingsRequired.setAlignment(0);
        labelLandingsRequired.setWrap(true);
        labelLandingsRequired.setColor(0, 0, 0, 1);
        labelLandingsRequired.setFontScale(2f);
    }

    /**
     * The description row spans all six icon columns and is seven grid units wide, so the wrapped
     * text lines up with the icon grid below it.
     */
    private void setLabelLevelDescription() {

        String levelDescription = world.getLevelDescription();

        Label labelLevelDescription = new Label( "\n" + levelDescription + "\n" , skin);
        labelLevelDescription.setColor(Color.BLACK);
        labelLevelDescription.setFontScale(1.6f);
        labelLevelDescription.setAlignment(0);
        labelLevelDescription.setWrap(true);

        tablePreview.add(labelLevelDescription).colspan(6).center().width(gridX*7f).height(gridY * 2.4f);
        tablePreview.row();

    }

    /**
     * Called exactly once from each constructor branch. It always adds the back button first. The
     * playable layout needs tablePreview, priceForLevel and buttonPlay, which only the playable
     * branch creates, so this condition must stay in step with the constructor's.
     */
    private void setDialogLevelPreview() {

        dialogLevelPreview.add(buttonBack).padLeft(gridX / 12f);


        //if airport is ready && correct aircraft allowed
        if (level < MAXLevel+1 && isAirportReady && world.areAllRequiredAircraftUnlocked()) {

            //add large items to Dialog non-empty table
            dialogLevelPreview.add(tablePreview);
            dialogLevelPreview.add(priceForLevel).width(gridX/2f);
            dialogLevelPreview.add(buttonPlay).padRight(gridX/10f);

            //Dialog empty table and wider labelLandingsRequired for description
        } else {

            // The message dialog gets a wider and taller label instead of the preview table,
            // followed by an empty cell.
            dialogLevelPreview.add(labelLandingsRequired).width(gridX * 5f).height(gridY * 6f);
            dialogLevelPreview.add();
        }

        // show adds the dialog to the stage, so it is drawn by the stage.draw call in update.
        dialogLevelPreview.show(stage).center();

    }

    /**
     * For each type from 1 to 12, the icon depends on its state. An unlocked type with landings
     * still needed gets the coloured image. An unlocked type with none left gets the grey one, and
     * a locked type gets the locked image. For example, type 3 unlocked with getLandingsToGo(3) ==
     * 0 shows grey. After the sixth icon a spacer row of a third of a grid unit splits the grid
     * into two rows.
     */
    private void setTablePreview() {
        for (int i = 1; i <= 12; i++) {

            if(moneyHolder.isAircraftUnlocked(i)){
                if(world.getLandingsToGo(i) > 0){
                    arrayMapImgAircraftForDialog.put(i, arrayMapImgAircraft.get(i));
                } else {
                    arrayMapImgAircraftForDialog.put(i, arrayMapImgAircraftGrey.get(i));
                }
                tablePreview.add(arrayMapImgAircraftForDialog.get(i)).height(gridY).width(gridY).center();


            } else {
                arrayMapImgAircraftForDialog.put(i, arrayMapImgAircraftLocked.get(i));
                tablePreview.add(arrayMapImgAircraftForDialog.get(i)).height(gridY).width(gridY).center();
            }
            if(i == 6){
                tablePreview.row();
                tablePreview.add().height(gridY/3f);
                tablePreview.row();
            }
        }
        tablePreview.row();
    }

    //label for the total money
    private void setIndependentOuterTable() {
        labelMoney = new Label(String.valueOf(world.getTotalMoney()) + " $", skin);
        labelMoney.setColor(1,1, 1, 1);
        labelMoney.setFontScale(1.6f);
        labelMoney.setAlignment(Align.bottomRight);

        table.add().width(gridX * 0.4f).left().padLeft(gridX / 8f);
        table.add();

        Table tableLabel = new Table();
        table.add(tableLabel).height(gridY * 1f).width(gridX * 1.5f);
        tableLabel.add(labelMoney).width(gridX * 1.5f).height(gridY * 0.5f).padRight(gridX / 8f);
        table.row();
        table.add().fill().expand().padLeft(gridX * 1.5f).padBottom(gridY);
        table.row();
        table.add().fill().expand().padLeft(gridX * 1.5f).padBottom(gridY);
    }


    /**
     * Builds a separate dialog that is not kept in a field. Both buttons hide it. Only Rate now
     * then calls the native rateNow hook.
     */
    private void showRateAppDialog() {
        Dialog dialogRateApp = new Dialog("Please Rate our App", skin);

        Button buttonBack = new TextButton("Back", skin, "small");
        buttonBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                dialogRateApp.hide();
                return true;
            }
        });

        TextButton buttonRate = new TextButton("Rate now", skin);
        buttonRate.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                dialogRateApp.hide();
                gameMain.interfaceNativeCode.rateNow();
                return true;
            }
        });

        Label labelRateApp = new Label( "\n" + "We put a lot of work and passion into this app.\n\n" +
                "Please help us to improve and popularize our App.\n" +
                "You can do this by rating it\n\n" + "Thank you!!!" , skin);
        labelRateApp.setColor(Color.BLACK);
        labelRateApp.setFontScale(1.9f);
        labelRateApp.setWrap(true);
        labelRateApp.setAlignment(0);

        dialogRateApp.add(buttonBack).padLeft(gridX / 12f).padTop(gridY*1.7f).center();

        dialogRateApp.add(labelRateApp).width(gridX *8.7f).height(gridY * 5f);

        dialogRateApp.setMovable(false);

        dialogRateApp.row();

        // colspan(3) lets the rate button span the back button column and the text column above
        // it.
        dialogRateApp.add(buttonRate).width(gridX*4f).colspan(3).padLeft(gridX*1.2f).center().padBottom(gridY*.7f);

        dialogRateApp.show(stage);
    }
}
