/*
 * Tracks a Start.io interstitial's display state. Display sets adsReady and sets adShownCount to
 * zero, and hiding clears adsReady. Both hiding and a failed display reload the shared
 * AdCache.startAppInterstitial so a fresh ad is prepared. The constructor argument is not kept.
 */
package ads.listeners;

import ads.cache.AdCache;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppDisplayListener implements AdDisplayListener {

    public StartAppDisplayListener(StickerDetailsActivity activity) {
    }

    @Override
    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
        StickerApplication.adsReady = false;
        AdCache.startAppInterstitial.loadAd();
    }

    @Override
    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
        StickerApplication.adsReady = true;
        StickerApplication.adShownCount = 0;
    }

    @Override
    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
        AdCache.startAppInterstitial.loadAd();
    }

    @Override
    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

    }

}
