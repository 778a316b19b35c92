/*
 * Keeps the result of an AdMob interstitial load in AdCache.admobInterstitial. A loaded ad
 * replaces the cached one, and a failure sets it to null, so readers of the cache find no ad. The
 * failure path also logs the mediation adapter name when response info exists.
 */
package ads.listeners;

import androidx.annotation.NonNull;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.cache.AdCache;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public InterstitialLoadCallback(MainActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdCache.admobInterstitial = null;

        System.out.println("IKLAN INTERS FAIL ERROR");
        // A failed load may carry no response info, hence the null guard before the adapter name
        // is read.
        ResponseInfo responseInfo = loadAdError.getResponseInfo();
        System.out.println("IKLAN INTERS adapter class name: "
                + (responseInfo != null ? responseInfo.getMediationAdapterClassName() : null));
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(AdCache.admobInterstitial);
        // The newly loaded ad overwrites any interstitial cached earlier.
        AdCache.admobInterstitial = interstitialAd;

        System.out.println("IKLAN INTERS SUKSES " + AdCache.admobInterstitial.getResponseInfo().getMediationAdapterClassName());
    }
}
