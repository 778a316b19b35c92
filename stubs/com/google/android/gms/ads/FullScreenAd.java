// Stand-in for the Google Mobile Ads SDK (not served here): shared load/show posting for full-screen ads.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.function.Supplier;

/**
 * Displays nothing: postShow queues shown and then dismissed at once, while the real SDK reports
 * dismissal when the user closes the ad.
 */
public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static <T> void postLoad(AdLoadCallback<T> cb, Supplier<T> ad) {
        MobileAds.deliver(() -> cb.onAdLoaded(ad.get()), () -> cb.onAdFailedToLoad(LoadAdError.noFill()));
    }

    protected void postShow() {
        Handler h = new Handler(Looper.getMainLooper());
        h.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        });
        h.post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }
}
