/*
 * Builds dialogs from a skin or a window style; only the constructor that takes the skin's default
 * window style also makes the dialog non-movable.
 */
package bussy.pigeon.headUpDisplays;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class DialogChangedFocus extends Dialog {

    public DialogChangedFocus(String title, Skin skin) {
        super(title, skin.get(Window.WindowStyle.class));
        super.setMovable(false);
    }

    public DialogChangedFocus(String title, Skin skin, String windowStyleName) {
        // Uses the named window style and leaves the dialog movable.
        super(title, skin.get(windowStyleName, Window.WindowStyle.class));
    }

    public DialogChangedFocus(String title, Window.WindowStyle windowStyle) {
        super(title, windowStyle);
    }
}
