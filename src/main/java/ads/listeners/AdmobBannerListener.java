/*
 * Resizes the detail screen's banner slot in response to AdMob banner events and counts clicks. A
 * successful load lets the activity's adLayout wrap its content, while a failure collapses it to
 * zero height so no empty gap stays on screen. Both paths print the name of the mediation adapter
 * behind the response. Clicks increment StickerApplication.currentAdClicks, the counter that the
 * interstitial callback also increments.
 */
package ads.listeners;

import android.view.ViewGroup;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

public class AdmobBannerListener extends AdListener {

    private final StickerDetailsActivity activity;

    public AdmobBannerListener(StickerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // The params object is changed in place and then set back, because setLayoutParams is what
        // makes the view measure itself again with the new height.
        ViewGroup.LayoutParams params = activity.adLayout.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        activity.adLayout.setLayoutParams(params);
        // The banner is read from the static StickerDetailsActivity.adView, so that field must
        // already hold this banner when the event arrives.
        System.out.println("Banner adapter class name: " + StickerDetailsActivity.adView.getResponseInfo().getMediationAdapterClassName());
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        ViewGroup.LayoutParams params = activity.adLayout.getLayoutParams();
        params.height = 0;
        activity.adLayout.setLayoutParams(params);
        // A failed load may carry no response info, and then the adapter name prints as null.
        ResponseInfo responseInfo = StickerDetailsActivity.adView.getResponseInfo();
        System.out.println("Banner adapter class name: " + (responseInfo != null ? responseInfo.getMediationAdapterClassName() : null));
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        StickerApplication.currentAdClicks++;
    }

}
