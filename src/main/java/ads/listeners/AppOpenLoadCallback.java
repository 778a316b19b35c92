/*
 * Receives the result of loading an app-open ad for the splash screen. A failure sets the splash's
 * adDone flag, and a loaded ad is shown at once over the splash activity.
 */
package ads.listeners;

import androidx.annotation.NonNull;

import com.AlbeNix.stickergoogledrive.activity.SplashActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final SplashActivity activity;

    public AppOpenLoadCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        activity.adDone = true;
        System.out.println(StickerApplication.admobOpenAd + " | CEK_OPEN_AD : " + loadAdError.getMessage());
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        appOpenAd.show(activity);
        // The full-screen callback gets this object so that it can reach the splash activity and
        // its flags.
        appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this, appOpenAd));
    }
}
