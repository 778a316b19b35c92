package ads.cache;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;

import org.json.JSONArray;

/**
 * What the splash reads from the remote config, and the interstitials that MainActivity loads for
 * StickerDetailsActivity to show.
 */
public class AdCache {
    public static String appsUrl;
    public static JSONArray apps;
    public static JSONArray stickerPacks;
    public static String privacyPolicy;
    /** Base of the previews and tray images: thumbnailUrl + identifier + "/" + file. */
    public static String thumbnailUrl;
    /** Base of the sticker downloads: downloadUrl + identifier + "/" + file. */
    public static String downloadUrl;
    public static String statusApp;
    public static String linkRedirect;

    public static InterstitialAd admobInterstitial;
    public static StartAppAd startAppInterstitial;
}
