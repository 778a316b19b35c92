/*
 * Follows an app-open ad shown over the splash screen and tells the splash when it is done.
 * Failing to show and being dismissed both set the splash activity's adDone flag, which is reached
 * through the load callback that created this object. Clicks are counted toward the app-wide click
 * cap. adsReady is raised while the ad is on screen and lowered after dismissal.
 */
package ads.listeners;

import androidx.annotation.NonNull;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenFullScreenCallback extends FullScreenContentCallback {

    public final AppOpenAd appOpenAd;
    public final AppOpenLoadCallback loadCallback;

    public AppOpenFullScreenCallback(AppOpenLoadCallback loadCallback, AppOpenAd appOpenAd) {
        super();
        this.loadCallback = loadCallback;
        this.appOpenAd = appOpenAd;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // This is the counter compared with maxTotalAdClick before banners are loaded.
        StickerApplication.currentAdClicks++;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        loadCallback.activity.adDone = true;
        System.out.println(appOpenAd.getAdUnitId() + " | Failed CEK_OPEN_AD : " + adError.getMessage());
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();

        StickerApplication.adsReady = false;
        System.out.println(appOpenAd.getAdUnitId() + " | CEK_OPEN_AD : CLOSE");
        loadCallback.activity.adDone = true;
        // When timedOut is false, nothing is started here; only after a timeout does this callback
        // open the main screen and finish the splash.
        if (loadCallback.activity.timedOut) {
            System.out.println(appOpenAd.getAdUnitId() + " | CEK_OPEN_AD : TIMEOUT");
            loadCallback.activity.startActivity(loadCallback.activity.mainIntent);
            loadCallback.activity.finish();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        StickerApplication.adsReady = true;
        System.out.println(appOpenAd.getAdUnitId() + " | CEK_OPEN_AD : SHOW");

    }
}
