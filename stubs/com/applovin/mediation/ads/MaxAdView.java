// Stand-in for the AppLovin MAX SDK (not served here): blank banner view.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.RelativeLayout;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends RelativeLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, nothing is requested; the result comes from AppLovinSdk.noFill.
     */
    public void loadAd() {
        MaxAd ad = () -> adUnitId;
        AppLovinSdk.deliver(() -> listener.onAdLoaded(ad), () -> listener.onAdLoadFailed(adUnitId, new MaxError(204, "No fill")));
    }

    public void destroy() {
    }
}
