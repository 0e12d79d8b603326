// Stand-in for the StartApp SDK (the ad service is not served here): nothing is shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    /**
     * Ignores appId entirely.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
