package bussy.pigeon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import bussy.pigeon.interfaces.InterfaceNativeCode;

/**
 * The Android side of InterfaceNativeCode: rating opens this app's page in the store.
 */
public class AndroidNativeCode implements InterfaceNativeCode {
    private Activity activity;

    public AndroidNativeCode(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void rateNow() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
    }
}
