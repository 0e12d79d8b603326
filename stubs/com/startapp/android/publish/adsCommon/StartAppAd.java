// Stand-in for the StartApp SDK (the ad service is not served here): no splash and no exit ad.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppAd {

    public static void disableSplash() {
    }

    public static void onBackPressed(Activity activity) {
    }
}
