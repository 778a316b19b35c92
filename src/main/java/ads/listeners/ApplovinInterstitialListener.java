/*
 * Tracks the lifecycle of an AppLovin MAX interstitial for StickerDetailsActivity. When the ad is
 * displayed, StickerApplication.adsReady is set and adShownCount is reset to zero. When it is
 * hidden, adsReady is cleared and the activity is asked to load the next interstitial. A failed
 * load or display prints the error message and requests a new load straight away.
 */
package ads.listeners;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class ApplovinInterstitialListener implements MaxAdListener {

    private final StickerDetailsActivity activity;

    public ApplovinInterstitialListener(StickerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        System.out.println("CEK APPLOVIN VIEWER DISPLAY 2");
        StickerApplication.adsReady = true;
        StickerApplication.adShownCount = 0;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        System.out.println("CEK APPLOVIN VIEWER HIDDEN 2");
        // Reloading as soon as the ad is hidden keeps an interstitial prepared for the next show.
        activity.loadMaxInterstitial();
        StickerApplication.adsReady = false;
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // No timer is used here, unlike the banner listener, so each failure leads straight to
        // another load request.
        System.out.println("CEK APPLOVIN VIEWER 1 : "+error.getMessage());
        activity.loadMaxInterstitial();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        System.out.println("CEK APPLOVIN VIEWER 2 : "+error.getMessage());
        activity.loadMaxInterstitial();
    }
}
