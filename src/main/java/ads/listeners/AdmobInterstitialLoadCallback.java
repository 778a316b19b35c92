/*
 * Acts as an AdMob interstitial load callback whose only effect is on the static AdCache slot.
 */
package ads.listeners;

import androidx.annotation.NonNull;

import ads.cache.AdCache;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps AdCache.admobInterstitial equal to the latest load result. The constructor argument is not
 * used.
 */
public class AdmobInterstitialLoadCallback extends InterstitialAdLoadCallback {

    public AdmobInterstitialLoadCallback(StickerDetailsActivity activity) {
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        AdCache.admobInterstitial = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Clearing the slot on failure means an ad from an earlier load is not kept, so AdCache
        // holds null until a later load succeeds.
        AdCache.admobInterstitial = null;
    }

}
