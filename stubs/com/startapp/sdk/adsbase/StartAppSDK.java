// Stand-in for the StartApp SDK (not served here): SDK entry point.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static boolean initialized;
    public static boolean noFill;

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAds) {
        initialized = true;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }

    public static void setTestAdsEnabled(boolean enabled) {
    }
}
