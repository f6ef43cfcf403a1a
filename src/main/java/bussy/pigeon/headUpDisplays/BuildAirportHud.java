/*
 * Drives the airport-building overlay. A mode label cycles through building runways, building
 * helipads, upgrading and selling. A small floating table with a price label, an action button and
 * a rotate button follows the runway being placed or chosen. The button listeners mostly just
 * write world.buildStatus or call the world, and update() reads the world each frame to refresh
 * labels, show or hide buttons and move the floating table. The floating table is placed by
 * projecting a world point through the render camera, so setCameraRender must be called before
 * update() reaches any positioning branch.
 */
package bussy.pigeon.headUpDisplays;

import bussy.pigeon.Assets;
import bussy.pigeon.GameMain;
import bussy.pigeon.MoneyHolder;
import bussy.pigeon.screens.IntroScreen;
import bussy.pigeon.worlds.BuildAirportWorld;
import bussy.pigeon.worlds.BuildAirportWorld.BuildStatus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

public class BuildAirportHud extends GeneralHud {
    private final BuildAirportWorld world;

    private final Assets assets;
    /**
     * Camera the world is drawn with; setPositionBuyTable dereferences it, so it has to be set
     * through setCameraRender first.
     */
    private Camera cameraRender;
    /**
     * Scratch vector reused by setPositionBuyTable; project and unproject overwrite it on each
     * call.
     */
    private Vector3 positionRunway;
    private final Table table;
    private final Table buyTable;
    private final Label labelMoney;
    private final Label labelPrice;
    private final Label labelMode;

    private Button buttonBuy;
    private Button buttonUpgrade;
    private Button buttonSell;
    private Button buttonRotate;

    /**
     * Cell of buyTable holding the current action button; it is first captured in switchToUpgrade,
     * then reused by switchToSell and switchToBuildRunway to swap Buy, Upgrade and Sell in place.
     */
    private Cell<Button> cellActionButton;

   public void setCameraRender(Camera cameraRender) {
        this.cameraRender = cameraRender;
    }


    /**
     * A MoneyHolder of its own, separate from world.getMoneyHolder(); the Buy listener consults
     * only this one to choose which sound to play.
     */
    private MoneyHolder moneyHolder;

    public BuildAirportHud (final GameMain gameMain, final BuildAirportWorld world, float gameWidth, float gameHeight,
                            final Assets assets) {
        super (gameMain, gameWidth, gameHeight, assets, false);
        this.world = world;
        this.assets = assets;
        // make new Vector3 for coordinates
        positionRunway = new Vector3();

        // Create main Table
        table = new Table();
        table.setFillParent(true);
        stage.addActor(table);

        // create moneyHolder
        moneyHolder = new MoneyHolder();

        // create buy Table
        buyTable = new Table();
        // Fixed size, not fill-parent, because setPositionBuyTable centres the table on a point
        // using these width and height values.
        buyTable.setSize(gridX * 1.3f, gridY*4.2f);
        stage.addActor(buyTable);

        // Added after table and buyTable so the menu starts on top; update() also raises it each
        // frame.
        stage.addActor(tableMenu);

        // create Labels
        labelMode = new Label("Build Runway", skin);
        labelMode.setFontScale(1.9f);
        labelMode.setAlignment(0, 0);

        // Price index 1 is the one shown in runway mode, and index 2 the one shown in helipad mode
        // (see switchToBuildPad).
        labelPrice = new Label(String.valueOf(world.getMoneyHolder().getPrice(1)) + " $", skin);
        labelPrice.setColor(1f, 1f, 1f, 1f);
        labelPrice.setFontScale(1.9f);
        labelPrice.setAlignment(0);

        labelMoney = new Label(String.valueOf(world.getTotalMoney()) + " $", skin);
        labelMoney.setColor(1f, 1f, 1f, 1f);
        labelMoney.setFontScale(1.9f);
        labelMoney.setAlignment(Align.bottomRight);

        // create Buttons
        buttonBuy = new TextButton("Buy", skin, "small");
        buttonBuy.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // play sound
                switch (world.buildStatus) {
                    case BUILDRUNWAY:
                        if (moneyHolder.enoughMoney(-moneyHolder.getPrice(1))) {
                            soundButton.play();
                        }
                        else soundButtonNegative.play();
                        world.buildStatus = BuildStatus.BOUGHTRUNWAY;
                        break;
                    case BUILDPAD:
                        if (moneyHolder.enoughMoney(-moneyHolder.getPrice(2))) {
                            soundButton.play();
                        }
                        else soundButtonNegative.play();
                        world.buildStatus = BuildStatus.BOUGHTPAD;
                        break;
                    default:
                        Gdx.app.log("UpgradeHUD: touchDown: ", "Unexpected switch-default case");
                }
                return true;
            }
        });

        buttonUpgrade = new TextButton("Upgrade", skin, "small");
        buttonUpgrade.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                world.buildStatus = BuildStatus.BOUGHTUPGRADE;
                return true;
            }
        });

        buttonSell = new TextButton("Sell", skin, "small");
        buttonSell.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A sale goes ahead when more than one runway remains, or else when the money
                // check passes using the cheapest runway price and the selected runway's sell
                // price; returning false on refusal leaves the touch unhandled.
                if (world.countRunways()>1 || world.getMoneyHolder().enoughMoney(-(world.getMoneyHolder().getCheapestRunwayPrice()), world.getMoneyHolder().getSellPrice(world.getRunwaySelected().getSortOfRunway()))) {
                    soundButton.play();
                    world.buildStatus = BuildStatus.SOLD;
                    return true; }
                else {
                    soundButtonNegative.play();
                    return false;
                }
            }
        });

        buttonRotate = new TextButton("Rotate", skin, "small");
        buttonRotate.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                // Each touch passes the same fixed step of -18 to the world.
                world.increaseRunwayDirection(-18);
                return true;
            }
        });

        Button buttonBack = new TextButton("Back", skin, "small");

        Button buttonNextMode = new TextButton(">", skin, "small");

        // create Listeners

        buttonBack.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                soundButton.play();
                gameMain.setScreen(new IntroScreen(gameMain, assets));
                return true;
            }
        });

        buttonNextMode.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // change status
                switch (world.buildStatus) {
                    case BUILDRUNWAY: soundButton.play(); switchToBuildPad(); break;
                    case BUILDPAD: soundButton.play(); switchToUpgrade(); break;
                    case UPGRADERUNWAY: soundButton.play(); switchToSell(); break;
                    case SELL: soundButton.play(); switchToBuildRunway(); break;
                }
                return true;
            }
        });

        // add actors to buyTable

        buyTable.add(buttonRotate).expand().fill().top().height(gridY * 0.6f);
        buyTable.row().expand().fill();
        buyTable.add();
        buyTable.row().expand().fill().height(gridY*2);
        buyTable.add(labelPrice).height(gridY * 0.7f).bottom();
        buyTable.row();
        buyTable.add(buttonBuy).height(gridY * 0.7f).bottom();


        // add actors, top row
        table.add(labelMoney).fill().colspan(4).height(gridY * 0.7f).padRight(gridY / 8);
        table.row().expand().fill();
        table.add();
        table.row().expandX().height(gridY * 1.3f);
        table.add(buttonBack).expandX().fillX().width(gridX * 1.8f).left();
        table.add(labelMode).expandX().fillX().width(gridX * 3.0f).center().bottom();
        table.add(buttonNextMode).expandX().fillX().width(gridX * 1.8f).right();
    }

    /**
     * Coming from runway mode, the action cell still holds Buy, so helipad mode only changes the
     * texts and hides rotate.
     */
    private void switchToBuildPad() {
        world.buildStatus = BuildStatus.BUILDPAD;
        labelMode.setText("Build Helipad");
        labelPrice.setText(String.valueOf(world.getMoneyHolder().getPrice(2)) + " $");
        buyTable.getCell(buttonRotate).getActor().setVisible(false);
    }

    /**
     * Upgrade mode needs at least one runway; with none, the cycle goes back to runway building.
     */
    private void switchToUpgrade() {
        if (world.getRunwayArray().size > 0) {
            world.buildStatus = BuildStatus.UPGRADERUNWAY;
            labelMode.setText("Upgrade Runway");
            // The cell is looked up while buttonBuy still occupies it, because once the actor is
            // removed the table can no longer find the cell by that actor.
            cellActionButton = buyTable.getCell(buttonBuy);
            cellActionButton.getActor().remove();
            cellActionButton.setActor(buttonUpgrade);
            buyTable.getCell(buttonRotate).getActor().setVisible(false);
            showChooseRunwayDialog();
        } else {
            switchToBuildRunway();
        }
    }

    private void switchToSell() {
        world.buildStatus = BuildStatus.SELL;
        labelMode.setText("Sell");
        // Depends on cellActionButton, which switchToUpgrade has captured by now; the cycle only
        // reaches SELL from UPGRADERUNWAY.
        cellActionButton.getActor().remove();
        cellActionButton.setActor(buttonSell);
        buyTable.getCell(buttonRotate).getActor().setVisible(false);

    }

    /**
     * Coming from BUILDPAD, the action cell still holds Buy and is left alone. From any other
     * status, this method expects cellActionButton to have been captured by switchToUpgrade, and
     * it puts Buy back into that cell.
     */
    public void switchToBuildRunway() {
        if (world.buildStatus == BuildStatus.BUILDPAD) {
            labelMode.setText("Build Runway");
        } else {
            cellActionButton.getActor().remove();
            cellActionButton.setActor(buttonBuy);
            labelMode.setText("Build Runway");
        }
        world.buildStatus = BuildStatus.BUILDRUNWAY;
        labelPrice.setText(String.valueOf(world.getMoneyHolder().getPrice(1)) + " $");
        buyTable.getCell(buttonRotate).getActor().setVisible(true);
    }

    private void showChooseRunwayDialog() {
        // The hint appears only when the world asks for it; its OK button just hides the dialog.
        if (world.shouldDialogChooseRunwayBeShown()) {
            final Dialog dialogChooseRunway = new Dialog("Quick Advice", skin);


            Button buttonDialogBack = new TextButton("OK", skin, "small");
            buttonDialogBack.addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    soundButton.play();
                    dialogChooseRunway.hide();
                    return true;
                }
            });

            Label label = new Label("Choose the runway by touching it", skin);
            label.setColor(Color.BLACK);
            label.setFontScale(1.6f);
            label.setWrap(true);

            dialogChooseRunway.add(label).width(gridX * 7).height(gridY * 7);
            dialogChooseRunway.add(buttonDialogBack);

            dialogChooseRunway.show(stage);
        }
    }

    /**
     * Runs once per frame: refreshes the money, then handles the current mode, then draws the
     * stage.
     */
    public void update() {
       labelMoney.setText(String.valueOf(world.getTotalMoney())+" $");
        if (world.buildStatus == BuildStatus.UPGRADERUNWAY && world.runwayIsSelected()) {
            // An upgrade price of 0 is treated as fully upgraded: the Upgrade button is hidden and
            // "Max Upgrade" is shown instead.
            if (world.getMoneyHolder().getPriceForUpgrade(world.getRunwaySelected().getSortOfRunway())!=0) {
                buyTable.getCell(buttonUpgrade).getActor().setVisible(true);
                labelPrice.setText(String.valueOf(world.getMoneyHolder().getPriceForUpgrade(world.getRunwaySelected().getSortOfRunway())) + " $");
            } else {
                labelPrice.setText("Max Upgrade");
                buyTable.getCell(buttonUpgrade).getActor().setVisible(false);
            }
            // Anchors the floating table at the runway's horizontal centre, 40% along its length.
            // For example, x 100, width 20, y 50 and length 200 give the point (110, 130).
            setPositionBuyTable(world.getRunwaySelected().getX() + world.getRunwaySelected().getWidth()/2, world.getRunwaySelected().getY() + world.getRunwaySelected().getLength()*0.4f);
        }
        if (world.buildStatus == BuildStatus.BUILDRUNWAY || world.buildStatus == BuildStatus.BUILDPAD) {
            // countRunways() > MAXRUNWAYS-1 means the limit has been reached. With a maximum of 4,
            // a count of 4 already hides Buy and Rotate.
            if (!world.isThereNewRunway() || world.countRunways()>world.getMAXRUNWAYS()-1) {
                labelPrice.setText("Max "+world.getMAXRUNWAYS()+" Runways/Pads" );
                setPositionBuyTable(world.getNewRunway().getX() + world.getNewRunway().getWidth()/2, world.getNewRunway().getY() + world.getNewRunway().getLength()*0.4f);
                buttonBuy.setVisible(false);
                buttonRotate.setVisible(false);
            } else {
                buttonBuy.setVisible(true);
                // Rotate is shown again only in runway mode; in helipad mode it stays hidden, as
                // switchToBuildPad left it.
                if (world.buildStatus == BuildStatus.BUILDRUNWAY) {
                    buttonRotate.setVisible(true);
                }
                setPositionBuyTable(world.getNewRunway().getX()+ world.getNewRunway().getWidth()/2, world.getNewRunway().getY() + world.getNewRunway().getLength()*0.4f);
            }
        }
        if (world.buildStatus == BuildStatus.SELL) {
            if (world.runwayIsSelected()) {
                labelPrice.setText(String.valueOf(world.getMoneyHolder().getSellPrice(world.getRunwaySelected().getSortOfRunway()))+" $");
                setPositionBuyTable(world.getRunwaySelected().getX() + world.getRunwaySelected().getWidth()/2, world.getRunwaySelected().getY() + world.getRunwaySelected().getLength()*0.4f);
            }
        }
        // Once the world reports ALLSOLD, the HUD returns to runway building, which also puts Buy
        // back into the action cell.
        if (world.buildStatus == BuildStatus.ALLSOLD) {
            switchToBuildRunway();
        }

        // draw stage
        stage.act();
        stage.draw();
        // Actors draw in stage order, so raising the menu after drawing keeps it above anything
        // added meanwhile, such as a dialog, from the next frame on.
        tableMenu.toFront();
    }

    /**
     * Turns a world point into stage coordinates. project() gives screen coordinates with y up,
     * unproject() reads them as y-down, and stage height minus y undoes that flip. Subtracting
     * half the table's size centres it: a point at x 400 with a 130-wide table gives x 335.
     */
    private void setPositionBuyTable(float x, float y) {
        positionRunway.set(x, y, 0);
        positionRunway = cameraRender.project(positionRunway);
        positionRunway = stage.getCamera().unproject(positionRunway);
        buyTable.setPosition(positionRunway.x-(buyTable.getWidth()/2), stage.getHeight()-positionRunway.y-(buyTable.getHeight()/2));
    }
}
