// Stand-in for the Google Mobile Ads SDK (not served here): blank interstitial.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Ignores context and request, where the real SDK fetches the ad remotely.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        postLoad(callback, () -> new InterstitialAd(adUnitId));
    }

    public void show(Activity activity) {
        postShow();
    }
}
