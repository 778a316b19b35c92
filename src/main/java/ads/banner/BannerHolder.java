package ads.banner;

import android.content.Context;

import com.google.android.gms.ads.AdView;

/**
 * The AdMob banner of the main screen and the context it is sized for.
 */
public class BannerHolder {

    public final AdView adView;
    public final Context context;

    public BannerHolder(AdView adView, Context context) {
        this.adView = adView;
        this.context = context;
    }
}
