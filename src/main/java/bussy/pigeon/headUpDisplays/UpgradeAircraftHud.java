/*
 * Shows a panel where the player picks one of twelve aircraft slots, reads its name, stats and
 * price, and spends money to unlock it. The constructor builds the labels, the unlock dialog and
 * the money display. After that, update runs once per frame: it refreshes the money and price
 * text, rebuilds the preview grid and reattaches the click listeners. The field aircraftSelected
 * ties everything together. Image listeners write it, and update, the unlock button and the
 * description builders read it. setTablePreview swaps the images stored in
 * arrayMapImgAircraftForDialog, so listeners must be attached after it runs, never before.
 */
package bussy.pigeon.headUpDisplays;

import bussy.pigeon.Assets;
import bussy.pigeon.GameMain;
import bussy.pigeon.MoneyHolder;
import bussy.pigeon.objects.AircraftPool;
import bussy.pigeon.objects.Runway;
import bussy.pigeon.objects.aircraft.Aircraft;
import bussy.pigeon.screens.IntroScreen;
import bussy.pigeon.worlds.UpgradeAircraftWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ArrayMap;

public class UpgradeAircraftHud extends GeneralHud {
    private Label money;
    public enum UpgradeStatus {NONE, LOCKED, BOUGHT, NOMONEY}
    public UpgradeStatus upgradeStatus;

    /**
     * Slot number of the chosen aircraft, from 1 to 12. The click listeners only ever assign
     * values in that range, and it starts at slot 1.
     */
    private int aircraftSelected = 1;

    private UpgradeAircraftWorld world;
    private Assets assets;
    private  float gameWidth, gameHeight;
    private  float runtime;
    private  AircraftPool aircraftPool;
    private  int level;
    private  boolean isAirportReady;


    private MoneyHolder moneyHolder;
    private Table table;


    private Label labelUnlockPrice;
    private Label labelDescriptionBottom;
    /**
     * Maps slot 1 to 12 to the image currently shown in the grid. setTablePreview overwrites these
     * entries, so after the first build they hold images from the inherited bordered, grey or
     * locked maps.
     */
    private ArrayMap<Integer, Image> arrayMapImgAircraftForDialog;
    private Button buttonBack;

    private DialogChangedFocus dialogLevelPreview;
    private Button buttonUnlock;
    private Table tablePreview;

    /**
     * Reads the level, money holder and airport state from the world once. It then builds the
     * widgets in a fixed order: setTablePreview, then setImgClickListeners, then
     * setDialogLevelPreview, which shows the dialog, and finally setIndependentOuterTable, which
     * creates the money label that update writes to.
     */
    public UpgradeAircraftHud(GameMain gameMain, UpgradeAircraftWorld world, final float w, final float h, Assets assets) {
        super(gameMain, w, h, assets, false);
        this.world = world;
        this.assets = assets;
        gameWidth = w;
        gameHeight = h;

        runtime = 0f;
        aircraftPool = new AircraftPool();
        level = world.getLevel();
        isAirportReady = world.isAirportReadyForLevel();

        moneyHolder = world.getMoneyHolder();

        //outer table
        table = new Table();
        table.setFillParent(true);

        labelUnlockPrice = new Label(" $", skin);
        labelDescriptionBottom = new Label(" $", skin);
        arrayMapImgAircraftForDialog = new ArrayMap<Integer, Image>();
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

        // The outer table is added before the dialog is shown and before tableMenu. Stage draw
        // order follows the order actors are added, so the dialog and the menu are drawn above it.
        stage.addActor(table);

        buttonBack = new TextButton("<", skin, "small");
        buttonBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                // Creates a new IntroScreen each time the back button is pressed.
                gameMain.setScreen(new IntroScreen(gameMain, assets));
                return true;
            }
        });


        // Classy box
        dialogLevelPreview = new DialogChangedFocus("Unlock Aircraft", skin);
        buttonUnlock = new TextButton("Unlock", skin, "small");
        buttonUnlock.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // An unlock happens only if all three checks pass: the player can afford the
                // price, the aircraft is not already owned, and the world allows it at this level.
                // Example: price 500, money 300, unlockable and not owned. The first test fails,
                // then the owned and unlockable branches are skipped, and the money branch plays
                // the negative sound.
                if ( moneyHolder.enoughMoney( moneyHolder.getPriceForUnlockAircraft(aircraftSelected) )
                        && !moneyHolder.isAircraftUnlocked(aircraftSelected)
                        && world.isAircraftUnlockable(aircraftSelected) )
                {
                    soundButton.play();
                    // Money is taken off before the aircraft is marked unlocked. On the next
                    // frame, update sees the slot as owned and shows "--- $".
                    moneyHolder.moneyChange( -moneyHolder.getPriceForUnlockAircraft(aircraftSelected) );
                    moneyHolder.unlockNewAircraft(aircraftSelected);
                    return true;
                }
                else if ( moneyHolder.isAircraftUnlocked(aircraftSelected) ) {
                    soundButtonNegative.play();
                    return true;
                }
                else if ( !world.isAircraftUnlockable(aircraftSelected) ) {
                    soundButtonNegative.play();
                    return true;
                }
                else if ( !moneyHolder.enoughMoney( moneyHolder.getPriceForUnlockAircraft(aircraftSelected) ) ) {
                    soundButtonNegative.play();
                    return true;
                }
                else {
                    soundButtonNegative.play();
                    // Returning false here tells scene2d this touch was not handled. Every other
                    // branch returns true.
                    Gdx.app.log("UpgradeAircraftHud: buttonUnlock: ", "Unexpected Else");
                    return false;
                }
            }
        });


        // setLabelUnlockPrice adds " $" itself. The first update overwrites this text with the
        // plain price.
        setLabelUnlockPrice("\nPrice: " + moneyHolder.getPriceForUnlockAircraft(aircraftSelected) + "\n");


        tablePreview = new Table();
        // listener airplane
        arrayMapImgAircraftForDialog.get(1).addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                soundButton.play();
                aircraftSelected = 1;

                return true;
            }
        });


        setTablePreview();

        setImgClickListeners(); // has to be called after setTablePreview(), which swaps the images in arrayMapImgAircraftForDialog; sets up the listeners needed to set aircraftSelected to the appropriate number

        setDialogLevelPreview();

        setIndependentOuterTable();

        stage.addActor(tableMenu);
    }

    /**
     * Runs once per frame. Stage acting and drawing happen here, so this method must be called for
     * the screen to render at all.
     */
    public void update(float delta) {

        // Update all the labels etc here...
        money.setText( String.valueOf( world.getTotalMoney() ) + " $");

        labelUnlockPrice.setText(Integer.toString( moneyHolder.getPriceForUnlockAircraft(aircraftSelected) ));


        // Uses the same branch order as the unlock button so the price colour matches what
        // pressing Unlock would do. Black means it can be bought or is already owned. Red means it
        // is locked by career level or the player cannot afford it.
        if ( moneyHolder.enoughMoney( moneyHolder.getPriceForUnlockAircraft(aircraftSelected) ) && !moneyHolder.isAircraftUnlocked(aircraftSelected) && world.isAircraftUnlockable(aircraftSelected) ) {
            labelUnlockPrice.setText(Integer.toString( moneyHolder.getPriceForUnlockAircraft(aircraftSelected))  + " $");
            labelUnlockPrice.setColor(Color.BLACK);
        }

        else if ( moneyHolder.isAircraftUnlocked(aircraftSelected) ) {
            labelUnlockPrice.setText("--- $");
            labelUnlockPrice.setColor(Color.BLACK);
        }

        else if ( !world.isAircraftUnlockable(aircraftSelected) ) {
            labelUnlockPrice.setText(Integer.toString( moneyHolder.getPriceForUnlockAircraft(aircraftSelected) ) + " $");
            labelUnlockPrice.setColor(Color.RED);
        }

        else if ( !moneyHolder.enoughMoney( moneyHolder.getPriceForUnlockAircraft(aircraftSelected) )  ) {
            labelUnlockPrice.setText(Integer.toString( moneyHolder.getPriceForUnlockAircraft(aircraftSelected) ) +  " $");
            labelUnlockPrice.setColor(Color.RED);
        }
        else {
            Gdx.app.log("UpgradeAircraftHud: buttonUnlock: ", "Unexpected Else");
        }


        // Clearing before rebuilding stops cells from piling up in the table each frame. This also
        // brings in the new selection border and the new lock state right after a purchase.
        tablePreview.clear();
        setTablePreview();

        // The rebuild has just replaced the images in the map, so listeners are attached again.
        // clearListeners keeps the shared images from gaining one extra listener per frame.
        setImgClickListeners();


        stage.act();
        stage.draw();
        // This comes after draw, so raising the menu changes the order only from the next frame
        // onward.
        tableMenu.toFront();
    }


    /**
     * Adds " $" to the given text and sets the label's look: black, scale 1.6, aligned to the
     * bottom right.
     */
    private void setLabelUnlockPrice(String priceText)
    {
        labelUnlockPrice.setText(priceText + " $");
        labelUnlockPrice.setColor(Color.BLACK);
        labelUnlockPrice.setFontScale(1.6f);
        labelUnlockPrice.setAlignment(Align.bottomRight);
    }

    /**
     * Creates a new label on every call, and update calls this every frame through
     * setTablePreview. The aircraft is borrowed from the pool only to read its type name and is
     * handed back straight away.
     */
    private void setLabelDescriptionUpper() {

            Aircraft aircraft = aircraftPool.getAircraftFromPool(aircraftSelected);
            aircraft.initialize(0, 0, gameWidth, gameHeight);
            Label labelDescriptionUpper = new Label(aircraft.getNameOfType() + "\n", skin);
            aircraftPool.disposeAircraft(aircraft);

            labelDescriptionUpper.setColor(Color.BLACK);
            labelDescriptionUpper.setFontScale(1.6f);
            labelDescriptionUpper.setAlignment(0);
            labelDescriptionUpper.setWrap(true);


            // Ownership is checked first, so an owned aircraft shows "Already Unlocked" whatever
            // the player's money or level.
            if ( moneyHolder.isAircraftUnlocked(aircraftSelected) ) {
                labelDescriptionUpper.setText( labelDescriptionUpper.getText().append("\nAlready Unlocked") );
            }
            else if ( moneyHolder.enoughMoney(moneyHolder.getPriceForUnlockAircraft(aircraftSelected)) && world.isAircraftUnlockable(aircraftSelected) ){
                labelDescriptionUpper.setText( labelDescriptionUpper.getText().append("\n") );
            }
            else if ( !world.isAircraftUnlockable(aircraftSelected) ) {
                // Shows the career level that atWhichLevelIsAircraftUnlockable gives for this
                // slot, so the player knows what level to reach.
                labelDescriptionUpper.setText( labelDescriptionUpper.getText().append("\nYou have to be at career level " + world.atWhichLevelIsAircraftUnlockable(aircraftSelected)) + " or higher" );
            }
            else if ( !moneyHolder.enoughMoney(moneyHolder.getPriceForUnlockAircraft(aircraftSelected)) ) {
                labelDescriptionUpper.setText( labelDescriptionUpper.getText().append("\nNot enough money!") );
            }
            else {
                Gdx.app.log("UpgradeAircraftHud: ", "setLabelDescriptioUpper: Unexpected Else");
            }

            // This header row spans the six image columns. It is the first row of tablePreview,
            // which is why setTablePreview calls this before adding the images.
            tablePreview.add(labelDescriptionUpper).colspan(6).center().width(gridX * 7f).height(gridY * 2f);
            tablePreview.row();
    }

    /**
     * Fills the shared bottom label with the selected aircraft's revenue, approach speed and
     * required runway type. The Runway is built only to turn getCanLandOn() into a display name,
     * and the aircraft goes back to the pool afterwards.
     */
    private void setLabelDescriptionBottom() {

        Aircraft aircraft = aircraftPool.getAircraftFromPool(aircraftSelected);
        aircraft.initialize(0, 0, gameWidth, gameHeight);
        Runway runway = new Runway(0, 0, 0, aircraft.getCanLandOn(), 100);

        // The stored speed is multiplied by 3 for display. Example: a speed of 40 appears as
        // "Approach Speed: 120.0 kts", because Float.toString keeps one decimal.
        String descriptionString = "Landing Revenue: " + Integer.toString(aircraft.getMoney()) + " $" +
                "\nApproach Speed: " + Float.toString(aircraft.getSpeed() * 3f) + " kts" +
                "\nRunway Required: " + runway.getNameRunwayType() +
                "\n";

        aircraftPool.disposeAircraft(aircraft);

        labelDescriptionBottom.setText(descriptionString);
        labelDescriptionBottom.setColor(Color.BLACK);
        labelDescriptionBottom.setFontScale(1.6f);
        labelDescriptionBottom.setAlignment(Align.bottomRight);
    }

    private void setDialogLevelPreview() {

        // Puts four cells in a single row: back button, preview grid, price label and unlock
        // button.
        dialogLevelPreview.add(buttonBack).padLeft(gridX/12f);
        dialogLevelPreview.add(tablePreview);
        dialogLevelPreview.add(labelUnlockPrice).width(gridX/2f);
        dialogLevelPreview.add(buttonUnlock).padRight(gridX/10f);

        centerDialogLevelPreview();
    }
    public void centerDialogLevelPreview() {
        // Shows the dialog on this hud's stage and centres it. It is public so it can be called
        // again to re-centre the dialog.
        dialogLevelPreview.show(stage).center();
    }









    /**
     * Adds rows in this order: a header label, six aircraft images, a spacer, six more images,
     * then the stats label. It reads slots 1 to 12 from the inherited image maps, so those maps
     * need entries for each of those keys.
     */
    private void setTablePreview() {


        setLabelDescriptionUpper();
        setLabelDescriptionBottom();



        // Each slot falls into one of three states: owned, unlockable but not owned, or locked.
        // Each state has a plain image and a red-bordered image, and the red border marks the
        // selected slot. Example: slot 3 selected, allowed at this level but not bought, gives
        // arrayMapImgAircraftRedBorderGrey.get(3).
        for (int i = 1; i <= 12; i++)
        {
            // Owned slots take the first branch even if the world now reports them as not
            // unlockable.
            if ( moneyHolder.isAircraftUnlocked(i) ) {
                if ( i == aircraftSelected ) {
                    arrayMapImgAircraftForDialog.put(i, arrayMapImgAircraftRedBorder.get(i));

                }
                else {
                    arrayMapImgAircraftForDialog.put(i, arrayMapImgAircraft.get(i) );
                }
                tablePreview.add(arrayMapImgAircraftForDialog.get(i)).height(gridY).width(gridY).center();
            }
            else if (world.isAircraftUnlockable(i) && !moneyHolder.isAircraftUnlocked(i) ) {
                if ( i == aircraftSelected ) {
                    arrayMapImgAircraftForDialog.put(i, arrayMapImgAircraftRedBorderGrey.get(i));
                }
                else {
                    arrayMapImgAircraftForDialog.put(i, arrayMapImgAircraftGrey.get(i));
                }
                tablePreview.add(arrayMapImgAircraftForDialog.get(i)).height(gridY).width(gridY).center();
            }
            else {
                if ( i == aircraftSelected ) {
                    arrayMapImgAircraftForDialog.put(i, arrayMapImgAircraftLockedRedBorder.get(i));
                    tablePreview.add(arrayMapImgAircraftForDialog.get(i)).height(gridY).width(gridY).center();
                }
                else {
                    arrayMapImgAircraftForDialog.put(i, arrayMapImgAircraftLocked.get(i) );
                    tablePreview.add(arrayMapImgAircraftForDialog.get(i)).height(gridY).width(gridY).center();
                }
            }

            // After the sixth image the row ends and an empty cell of height gridY/3 adds space.
            // This splits the twelve slots into two rows of six, which matches the colspan of 6
            // used by the header and bottom labels.
            if ( i == 6) {
                tablePreview.row();
                tablePreview.add().height(gridY/3f);
                tablePreview.row();
            }

        }



        tablePreview.row();
        // The stats label spans the six image columns, like the header row.
        tablePreview.add(labelDescriptionBottom).colspan(6).height(gridY *2f);

    }

    /**
     * Creates the money label that update writes to each frame. It must run before the first
     * update.
     */
    private void setIndependentOuterTable(){
        money = new Label (String.valueOf( world.getTotalMoney() ) + " $", skin);
        money.setColor(1, 1, 1, 1);
        money.setFontScale(1.6f);
        money.setAlignment(Align.bottomRight);

        // Two empty cells on the left push the money display into the third column of the top row.
        table.add().width(gridX*0.4f).left().padLeft(gridX/8);
        table.add();

        Table moneyTable = new Table();
        table.add(moneyTable).height(gridY * 1.0f).width(gridX*1.5f);
        moneyTable.add(money).width(gridX * 1.5f).height(gridY * 0.5f).padRight(gridX/8);

        table.row();
        // These two expanding empty rows take up the remaining height, which keeps the money row
        // pinned at the top of the screen.
        table.add().fill().expand().padLeft(gridX * 1.5f).padBottom(gridY);
        table.row();
        table.add().fill().expand().padLeft(gridX * 1.5f).padBottom(gridY);
    }

    /**
     * Each slot from 2 to 12 gets one listener that sets aircraftSelected to that slot's number
     * and plays the button sound. The images come from maps shared across rebuilds, so old
     * listeners are cleared first. Without that, each frame would add another listener to the same
     * image.
     */
    private void setImgClickListeners(){
        arrayMapImgAircraftForDialog.get(2).clearListeners();
        arrayMapImgAircraftForDialog.get(2).addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                soundButton.play();
                aircraftSelected = 2;
                return true;
            }
        });
        arrayMapImgAircraftForDialog.get(3).clearListeners();
        arrayMapImgAircraftForDialog.get(3).addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                soundButton.play();
                aircraftSelected = 3;
                return true;
            }
        });
        arrayMapImgAircraftForDialog.get(4).clearListeners();
        arrayMapImgAircraftForDialog.get(4).addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                soundButton.play();
                aircraftSelected = 4;
                return true;
            }
        });
        arrayMapImgAircraftForDialog.get(5).clearListeners();
        arrayMapImgAircraftForDialog.get(5).addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                soundButton.play();
                aircraftSelected = 5;
                return true;
            }
        });
        arrayMapImgAircraftForDialog.get(6).clearListeners();
        arrayMapImgAircraftForDialog.get(6).addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                soundButton.play();
                aircraftSelected = 6;
                return true;
            }
        });
        arrayMapImgAircraftForDialog.get(7).clearListeners();
        arrayMapImgAircraftForDialog.get(7).addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                soundButton.play();
                aircraftSelected = 7;
                return true;
            }
        });
        arrayMapImgAircraftForDialog.get(8).clearListeners();
        arrayMapImgAircraftForDialog.get(8).addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                soundButton.play();
                aircraftSelected = 8;
                return true;
            }
        });
        arrayMapImgAircraftForDialog.get(9).clearListeners();
        arrayMapImgAircraftForDialog.get(9).addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                soundButton.play();
                aircraftSelected = 9;
                return true;
            }
        });
        arrayMapImgAircraftForDialog.get(10).clearListeners();
        arrayMapImgAircraftForDialog.get(10).addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                soundButton.play();
                aircraftSelected = 10;
                return true;
            }
        });
        arrayMapImgAircraftForDialog.get(11).clearListeners();
        arrayMapImgAircraftForDialog.get(11).addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                soundButton.play();
                aircraftSelected = 11;
                return true;
            }
        });
        arrayMapImgAircraftForDialog.get(12).clearListeners();
        arrayMapImgAircraftForDialog.get(12).addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                soundButton.play();
                aircraftSelected = 12;
                return true;
            }
        });
    }
}
