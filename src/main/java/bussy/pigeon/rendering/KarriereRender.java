/*
 * Renders the career screen: the base render clears the screen and draws only the landscape, then
 * this class ends the batch that the base render opened.
 */
package bussy.pigeon.rendering;

import bussy.pigeon.Assets;
import bussy.pigeon.objects.Runway;
import bussy.pigeon.worlds.KarriereWorld;

/**
 * class KarriereRender erbt von GeneralRender
 * zeichnet nur den Hintergrund der Karriere-Ansicht
 *
 */

public class KarriereRender extends GeneralRender {

    private KarriereWorld world;
    private Runway newRunway;
    private Runway runway;


    public KarriereRender(KarriereWorld world, Assets assets) {
        super(world, assets);
        this.world = world;

    }

    @Override
    public void render(float delta) {
        super.render(delta);

        batch.end();
    }



}
