/*
 * Reacts to the events of the holder's AdMob banner. A load prints the mediation adapter that
 * served the ad, and a failure prints the error message. Each click raises the application's
 * shared static click counter.
 */
package ads.banner;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Logs the main screen's banner, and counts its clicks toward the click cap.
 */
public class BannerAdListener extends AdListener {

    public final BannerHolder holder;

    public BannerAdListener(BannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        System.out.println("Banner adapter class name: " + holder.adView.getResponseInfo().getMediationAdapterClassName());
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        System.out.println("Banner failed: " + loadAdError.getMessage());
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // The counter is static and shared by the whole process, and nothing here resets it.
        StickerApplication.currentAdClicks++;
    }
}
