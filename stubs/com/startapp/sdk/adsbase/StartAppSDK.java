// Stand-in for the StartApp SDK (not served here): SDK entry point.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppSDK {
    public static boolean initialized;
    public static boolean noFill;

    private StartAppSDK() {
    }

    /** Posts loaded to the main looper, or failed when a test has set noFill. */
    public static void deliver(Runnable loaded, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(noFill ? failed : loaded);
    }

    public static void init(Context context, String appId, boolean returnAds) {
        initialized = true;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }

    public static void setTestAdsEnabled(boolean enabled) {
    }
}
