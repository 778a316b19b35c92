// Stand-in for the Google Mobile Ads SDK (not served here): entry point; callbacks are posted to the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static boolean initialized;
    public static boolean noFill;

    private MobileAds() {
    }

    /** Posts loaded to the main looper, or failed when a test has set noFill. */
    public static void deliver(Runnable loaded, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(noFill ? failed : loaded);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }
}
