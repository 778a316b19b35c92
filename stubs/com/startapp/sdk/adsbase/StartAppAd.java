// Stand-in for the StartApp SDK (not served here): blank interstitial.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(AdEventListener listener) {
        StartAppSDK.deliver(() -> {
            ready = true;
            if (listener != null) {
                listener.onReceiveAd(this);
            }
        }, () -> {
            ready = false;
            if (listener != null) {
                listener.onFailedToReceiveAd(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!ready) {
            handler.post(() -> {
                if (listener != null) {
                    listener.adNotDisplayed(this);
                }
            });
            return false;
        }
        ready = false;
        if (listener != null) {
            // Nothing is displayed: hidden follows displayed at once, while the real SDK reports
            // hidden when the user closes the ad.
            handler.post(() -> listener.adDisplayed(this));
            handler.post(() -> listener.adHidden(this));
        }
        return true;
    }
}
