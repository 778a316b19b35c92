/*
 * Places the StartApp banner in the main activity's shared banner container when an ad arrives,
 * removing earlier children first. When no ad arrives, the container is emptied and set to full
 * width with wrap-content height. Click and impression events are ignored.
 */
package ads.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.startapp.sdk.ads.banner.BannerListener;

public class StartAppBannerListener implements BannerListener {

    public final MainActivity activity;

    public StartAppBannerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveAd(View view) {
        if (MainActivity.bannerLayout != null) {
            MainActivity.bannerLayout.removeAllViews();
            MainActivity.bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // The activity's startAppBanner field is added here, not the view passed to this
            // callback.
            MainActivity.bannerLayout.addView(activity.startAppBanner);
        }
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        if (MainActivity.bannerLayout != null) {
            MainActivity.bannerLayout.removeAllViews();
            MainActivity.bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onImpression(View view) {

    }
}
