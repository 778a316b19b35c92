// Stand-in for the AppLovin MAX SDK (not served here): native ad loader.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Delivers an empty MaxNativeAdView; the real loader renders the ad's assets into it.
     */
    public void loadAd() {
        MaxAd ad = () -> adUnitId;
        AppLovinSdk.deliver(() -> listener.onNativeAdLoaded(new MaxNativeAdView(context), ad),
                () -> listener.onNativeAdLoadFailed(adUnitId, new MaxError(204, "No fill")));
    }
}
