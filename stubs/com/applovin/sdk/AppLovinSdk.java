// Stand-in for the AppLovin MAX SDK (not served here): SDK entry point; callbacks are posted to the main looper.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    public static boolean initialized;
    public static boolean noFill;

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private final AppLovinUserService userService = new AppLovinUserService();
    private String mediationProvider;

    private AppLovinSdk() {
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        initialized = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }

    /** Posts loaded to the main looper, or failed when a test has set noFill. */
    public static void deliver(Runnable loaded, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(noFill ? failed : loaded);
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public AppLovinUserService getUserService() {
        return userService;
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }
}
