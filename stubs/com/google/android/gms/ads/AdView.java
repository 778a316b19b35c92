// Stand-in for the Google Mobile Ads SDK (not served here): blank banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Unit id and size are both ignored here; the real AdView requests its ads with them.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.deliver(() -> {
            responseInfo = new ResponseInfo();
            listener.onAdLoaded();
        }, () -> {
            responseInfo = null;
            listener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    /** Null until an ad has loaded. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
