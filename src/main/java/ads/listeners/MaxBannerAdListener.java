/*
 * Manages the AppLovin MAX banner slot in the main activity. A loaded ad becomes the only child of
 * the shared banner container, which gets a fixed 60 dp height. A failed load or display collapses
 * the container to zero height and loads the same banner again five seconds later. The background
 * is set to black on load, display and hide, and click, collapse and expand events are ignored.
 */
package ads.listeners;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxBannerAdListener implements MaxAdViewAdListener {

    public final MainActivity activity;

    public MaxBannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        // 60 dp is converted to pixels for the layout params; for example, at density 3.0 this
        // gives 180 px.
        final int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, activity.getResources().getDisplayMetrics());
        activity.maxBanner.setBackgroundColor(Color.BLACK);
        // The container is a static field on MainActivity; when it is null, the loaded banner is
        // not placed anywhere.
        if (MainActivity.bannerLayout != null) {
            MainActivity.bannerLayout.removeAllViews();
            MainActivity.bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    height));
            MainActivity.bannerLayout.addView(activity.maxBanner);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Zero height hides the slot while no ad is shown, so the layout reserves no space for it.
        MainActivity.bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0));
        // The timer serves as a five-second delay: ticks are empty and only onFinish reloads. Each
        // further failure schedules another retry.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                activity.maxBanner.loadAd();
            }
        }.start();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        MainActivity.bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0));

        // Same five-second retry as a failed load.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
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
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }
}
