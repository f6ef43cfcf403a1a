/*
 * Draws the aircraft-upgrade world by reusing the GeneralRender drawing and then closing the
 * inherited batch.
 */
package bussy.pigeon.rendering;

import bussy.pigeon.Assets;
import bussy.pigeon.objects.Runway;
import bussy.pigeon.worlds.UpgradeAircraftWorld;

public class UpgradeAircraftRender extends GeneralRender {
    private UpgradeAircraftWorld world;

    private Runway runway, newRunway;

    public UpgradeAircraftRender(UpgradeAircraftWorld world, Assets assets) {
        super(world, assets);
        this.world = world;
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Ending the batch here requires the inherited render to return with batch still begun.
        batch.end();
    }
}
