/*
 * Loads an adaptive AdMob banner into the shared banner container, but only while the app-wide ad
 * click count stays below its cap. run() sets the ad unit and places the holder's AdView centred
 * in MainActivity.bannerLayout. It then sizes the banner from the screen width in dp, requests the
 * ad and attaches a BannerAdListener built from the same holder.
 */
package ads.listeners;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.widget.FrameLayout;

import ads.banner.BannerAdListener;
import ads.banner.BannerHolder;
import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

/**
 * Runnable, so it can be posted to run later; only the holder is stored, not the activity.
 */
public class AdaptiveBannerLoader implements Runnable {

    public final BannerHolder adHolder;

    public AdaptiveBannerLoader(MainActivity activity, BannerHolder holder) {
        this.adHolder = holder;
    }

    @Override
    public void run() {
        // Once currentAdClicks reaches maxTotalAdClick, nothing is loaded and the container is
        // left as it is.
        if (StickerApplication.maxTotalAdClick > StickerApplication.currentAdClicks) {
            adHolder.adView.setAdUnitId(StickerApplication.admobBannerAd);

            if (MainActivity.bannerLayout != null) {
                adHolder.adView.setLayoutParams(
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                Gravity.CENTER)
                );
                // Emptying the container first keeps the banner as its only child when run() is
                // called again.
                MainActivity.bannerLayout.removeAllViews();
                MainActivity.bannerLayout.addView(adHolder.adView);
            }

            Display display = MainActivity.screenDisplay;
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float adWidthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // The adaptive size API takes a width in dp, so pixels are divided by density and
            // truncated; for example, 1080 px at density 2.75 gives 392 dp.
            int adWidth = (int) (adWidthPixels / density);

            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adHolder.context, adWidth);
            adHolder.adView.setAdSize(adSize);

            AdRequest adRequest = new AdRequest.Builder().build();
            adHolder.adView.loadAd(adRequest);
            adHolder.adView.setAdListener(new BannerAdListener(adHolder));
        }
    }
}
