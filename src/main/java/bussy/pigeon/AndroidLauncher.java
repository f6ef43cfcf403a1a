/*
 * Starts the game on Android, handing GameMain a native-code helper that is bound to this
 * activity.
 */
package bussy.pigeon;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		AndroidNativeCode androidNativeCode = new AndroidNativeCode(this);
		// Asks for two samples per pixel for multisample antialiasing.
		config.numSamples = 2;
		initialize(new GameMain(androidNativeCode), config);
	}
}
