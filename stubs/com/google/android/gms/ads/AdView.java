// Stand-in for the Google Mobile Ads SDK (not served here): blank banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.deliver(() -> listener.onAdLoaded(), () -> listener.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
