/*
 * Places an AppLovin MAX banner on StickerDetailsActivity and retries it when it fails. On load,
 * the activity's maxBanner is put into the static adContainer at a fixed height of 60 dp on a
 * black background. On a load or display failure, the container drops to zero height and a
 * five-second timer calls loadAd again, so retries keep going until a load succeeds. The other
 * events only repaint the background or do nothing.
 */
package ads.listeners;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class ApplovinBannerListener implements MaxAdViewAdListener {

    private final StickerDetailsActivity activity;

    public ApplovinBannerListener(StickerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Converts 60 dp to pixels using the screen's density; for example, a density of 2.0 gives
        // 120 pixels.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, activity.getResources().getDisplayMetrics());
        activity.maxBanner.setBackgroundColor(Color.BLACK);
        FrameLayout adContainer = StickerDetailsActivity.adContainer;
        if (adContainer != null) {
            // Removing earlier children first also detaches maxBanner left over from a previous
            // load, so addView does not meet a view that still has a parent, which would make it
            // throw.
            adContainer.removeAllViews();
            adContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            adContainer.addView(activity.maxBanner);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        StickerDetailsActivity.adContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Only onFinish matters here, after 5000 ms; onTick is empty, so the 1000 ms interval has
        // no effect.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // load the ad again
                activity.maxBanner.loadAd();
            }
        }.start();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        StickerDetailsActivity.adContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // load the ad again
                activity.maxBanner.loadAd();
            }
        }.start();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        activity.maxBanner.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        activity.maxBanner.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {}

    @Override
    public void onAdCollapsed(MaxAd ad) {}

}
