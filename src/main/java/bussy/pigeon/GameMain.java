/*
 * Root libGDX game. On create it queues all assets and blocks until they are loaded, then sets the
 * language bundle and shows the intro screen with the shared assets. dispose frees the current
 * screen before the asset manager.
 */
package bussy.pigeon;

import bussy.pigeon.interfaces.InterfaceNativeCode;
import bussy.pigeon.screens.IntroScreen;

import com.badlogic.gdx.Game;

public class GameMain extends Game {
	Assets assets;

	public InterfaceNativeCode interfaceNativeCode;

	public GameMain(InterfaceNativeCode interfaceNativeCode){
		this.interfaceNativeCode = interfaceNativeCode;
	}

	@Override
	public void create () {
		assets = new Assets();
		assets.load();
		assets.assetManager.finishLoading();
		assets.setLanguage();
		this.setScreen(new IntroScreen(this,assets));
	}

	@Override
	public void render () {
		super.render();
	}

	@Override
	public void dispose(){
		//Make sure to dispose of everything
        this.getScreen().dispose();
		assets.assetManager.dispose();
        super.dispose();
	}
}
