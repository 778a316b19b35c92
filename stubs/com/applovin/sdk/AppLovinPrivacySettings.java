// Stand-in for the AppLovin MAX SDK (not served here): privacy settings (ignored).
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setIsAgeRestrictedUser(boolean ageRestricted, Context context) {
    }
}
