// Stand-in for the StartApp SDK (not served here): blank banner view.
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;
import com.startapp.sdk.adsbase.StartAppSDK;

public class Banner extends FrameLayout {
    private final BannerListener listener;

    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAd() {
        StartAppSDK.deliver(() -> listener.onReceiveAd(this), () -> listener.onFailedToReceiveAd(this));
    }
}
