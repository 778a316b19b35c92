/*
 * Runs when the remote config fetch completes and turns two JSON strings from it into AdCache
 * values, then picks the ad start-up path. The "data_apps" entry supplies the apps URL and list.
 * The entry named by the json_sticker string resource supplies the sticker packs and the first
 * element of its "Ads" array, which holds links and status fields. adType then starts UMP consent
 * for AdMob, AppLovin init for AppLovin, or no-ads start-up; a failed task or any JSON error ends
 * in an error message instead.
 */
package ads.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.DreamCompany.cutebaby.R;
import com.AlbeNix.stickergoogledrive.activity.SplashActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.cache.AdCache;

public class ConfigLoadListener implements OnCompleteListener<Boolean> {

    public final SplashActivity activity;

    public ConfigLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        // Only the success flag is checked; the Boolean result of the task is not read.
        if (task.isSuccessful()) {
            try {
                // remoteJsonObject is reassigned to three different objects in turn, and each
                // one's fields are read before it is replaced.
                JSONObject remoteJsonObject = new JSONObject(StickerApplication.remoteConfig.getString("data_apps"));
                AdCache.appsUrl = remoteJsonObject.getString("url_apps");
                AdCache.apps = remoteJsonObject.getJSONArray("apps");
                remoteJsonObject = new JSONObject(StickerApplication.remoteConfig.getString(activity.getString(R.string.json_sticker)));
                JSONArray adsArray = remoteJsonObject.getJSONArray("Ads");
                AdCache.stickerPacks = remoteJsonObject.getJSONArray("sticker_packs");
                // Only the first element of "Ads" is used; an empty array makes getJSONObject
                // throw JSONException, which lands in the error branch.
                remoteJsonObject = adsArray.getJSONObject(0);
                // getString throws JSONException when a key is missing. Any absent key therefore
                // stops the block, including the ad start-up below, but AdCache fields assigned
                // before it keep their new values.
                AdCache.privacyPolicy = remoteJsonObject.getString("privacy_police");

                AdCache.thumbnailUrl = remoteJsonObject.getString("url_thumbnail");

                AdCache.downloadUrl = remoteJsonObject.getString("url_download");

                AdCache.statusApp = remoteJsonObject.getString("status_app");

                AdCache.linkRedirect = remoteJsonObject.getString("link_redirect");

                // Required keys; their values are not used
                remoteJsonObject.getString("select_main_ads");
                remoteJsonObject.getString("select_backup_ads");

                // Matching is exact and case-sensitive; any value other than "admob" or "applovin"
                // skips ad SDK setup and proceeds with tag "1".
                if (StickerApplication.adType.equals("admob")) {
                    // The user is marked as not under the age of consent. consentInformation is
                    // stored on the activity because the consent listeners read it from there
                    // later.
                    ConsentRequestParameters params = new ConsentRequestParameters
                            .Builder()
                            .setTagForUnderAgeOfConsent(false)
                            .build();
                    activity.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
                    activity.consentInformation.requestConsentInfoUpdate(
                            activity,
                            params,
                            new ConsentInfoSuccessListener(activity),
                            new ConsentInfoFailureListener(activity));
                } else if (StickerApplication.adType.equals("applovin")) {
                    // AppLovin shows its own consent dialog in AppLovinInitListener, so UMP is not
                    // used on this path.
                    AppLovinSdk.initializeSdk(activity.getApplicationContext(), new AppLovinInitListener(activity));
                } else {
                    //load tanpa ads
                    System.out.println("LOAD IKLAN X XXXX : " + StickerApplication.adType);
                    SplashActivity.proceed(activity, "1");
                }
            } catch (JSONException e) {
                e.printStackTrace();

                System.out.println("CONFIGG ERROR : " + e.getMessage());
                // Same error screen as the failed-task branch, but the short toast includes the
                // exception text.
                activity.statusText.setText("Loading data error\nPlease restart this app");
                activity.spinnerView.setVisibility(View.GONE);
                activity.logoView.setVisibility(View.GONE);
                activity.progressView.setVisibility(View.GONE);
                Toast.makeText(activity, "Error loading stickers : " + e.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // The spinner, logo and progress are hidden and the user is told to restart; nothing
            // here retries the fetch.
            activity.statusText.setText("Loading data error\nPlease restart this app");
            activity.spinnerView.setVisibility(View.GONE);
            activity.logoView.setVisibility(View.GONE);
            activity.progressView.setVisibility(View.GONE);
            Toast.makeText(activity, "Error loading stickers", Toast.LENGTH_LONG).show();

        }
    }
}
