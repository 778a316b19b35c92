/*
 * Handles the full-screen events of an AdMob interstitial shown from StickerDetailsActivity.
 * Showing sets StickerApplication.adsReady to true. Dismissal clears that flag, resets
 * adShownCount to zero and starts loading a fresh interstitial. The new ad is stored both on the
 * activity and in AdCache.admobInterstitial, so an ad is ready for the next show. Clicks add to
 * the shared currentAdClicks counter.
 */
package ads.listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import ads.cache.AdCache;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobInterstitialCallback extends FullScreenContentCallback {

    private final StickerDetailsActivity activity;

    public AdmobInterstitialCallback(StickerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        StickerApplication.adsReady = false;
        StickerApplication.adShownCount = 0;
        // Called when fullscreen content is dismissed.
        Log.d("TAG", "The ad was dismissed.");
        // Each dismissal starts exactly one new load. The inline callback overrides only
        // onAdLoaded, so a failed load leaves both earlier references as they were.
        InterstitialAd.load(activity,
                StickerApplication.admobInterstitialAd, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        activity.interstitialAd = interstitialAd;
                        AdCache.admobInterstitial = interstitialAd;

                    }

                });
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        StickerApplication.adsReady = true;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        StickerApplication.currentAdClicks++;
    }

}
