/*
 * Places a Start.io banner into StickerDetailsActivity's static adContainer. When an ad arrives,
 * the container is cleared, given full width, wrapped height and a black background, and then
 * receives the activity's startAppBanner. On failure it is only cleared, and because its height
 * wraps its content it collapses once it is empty. Both paths do nothing while adContainer is
 * null.
 */
package ads.listeners;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.startapp.sdk.ads.banner.BannerListener;

public class StartAppDetailsBannerListener implements BannerListener {

    private final StickerDetailsActivity activity;

    public StartAppDetailsBannerListener(StickerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveAd(View view) {
        FrameLayout adContainer = StickerDetailsActivity.adContainer;
        if (adContainer != null) {
            // Removing earlier children, including a startAppBanner added before, keeps addView
            // from receiving a view that still has a parent.
            adContainer.removeAllViews();
            adContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            adContainer.setBackgroundColor(Color.BLACK);
            adContainer.addView(activity.startAppBanner);
        }
    }
    @Override
    public void onFailedToReceiveAd(View view) {
        FrameLayout adContainer = StickerDetailsActivity.adContainer;
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
    @Override
    public void onImpression(View view) {}
    @Override
    public void onClick(View view) { }

}
