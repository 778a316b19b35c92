/*
 * Sets up ad settings for the whole process when the app starts. onCreate fills the static fields
 * with built-in defaults and starts Firebase and Remote Config. It then fetches the "ad_type"
 * parameter, and when that fetch completes it overwrites the fields from the JSON entry keyed by
 * this app's package name. In each of the three outcomes (parsed, parse error, fetch failure) the
 * callback sets configLoaded and calls initAds, so SDK setup always follows config handling. Other
 * code reading these public statics before the callback fires sees the defaults.
 */
package com.AlbeNix.stickergoogledrive.config;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.DreamCompany.cutebaby.R;
import com.AlbeNix.stickergoogledrive.function.AppOpenAdManager;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import ads.AppLovinInitListener;
import ads.AdmobInitListener;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerApplication extends Application {
    /**
     * Not assigned anywhere in this class, so it stays null until other code sets it.
     */
    public Activity currentActivity = null;

    public static FirebaseRemoteConfig remoteConfig;
    public static String adType;
    /**
     * Left at Java's default false by onCreate; only the fetch callback sets it to true, after the
     * remote values have been applied or given up on.
     */
    public static boolean configLoaded;
    public static boolean protectApp;

    /**
     * Reset to false on each onCreate; nothing in this class sets it to true.
     */
    public static boolean adsReady;

    public static String applovinBannerHome;
    public static String applovinBannerView;
    public static String applovinInterstitialView;
    public static String applovinInterstitialReturn;

    public static String applovinNative;
    public static String applovinRectangle;

    public static String startappId;

    public static int intervalInterstitial;
    public static int adShownCount;

    public static long timerLoadBanner;
    public static int maxTotalAdClick;
    public static int currentAdClicks;
    public static boolean adBidding;
    public static String admobBannerAd;
    public static String admobInterstitialAd;
    public static String admobNativeAd;
    public static String admobOpenAd;
    public static int nativeCount;

    @Override
    public void onCreate() {
        super.onCreate();

        // The resource value gives initAds a branch to take when the remote fetch or parse fails.
        adType = getString(R.string.ad_type);
        protectApp = false;
        adsReady = false;
        applovinBannerHome = "YOUR_APPLOVIN_BANNER_HOME_ID";
        applovinBannerView = "YOUR_APPLOVIN_BANNER_VIEW_ID";
        applovinInterstitialView = "YOUR_APPLOVIN_INTERSTITIAL_VIEW_ID";
        applovinInterstitialReturn = "YOUR_APPLOVIN_INTERSTITIAL_RETURN_ID";
        applovinNative = "YOUR_APPLOVIN_NATIVE_ID";
        applovinRectangle = "YOUR_APPLOVIN_RECTANGLE_ID";
        startappId = "YOUR_STARTAPP_APP_ID";

        intervalInterstitial = 1;
        adShownCount = 0;

        timerLoadBanner = 2005;
        maxTotalAdClick = 5;
        currentAdClicks = 0;
        adBidding = false;

        admobBannerAd = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
        admobInterstitialAd = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
        admobNativeAd = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
        admobOpenAd = "YOUR_ADMOB_OPEN_AD_UNIT_ID";
        nativeCount = 2;

        // Android's FirebaseInitProvider would have made the default app from the google_* strings.
        FirebaseApp.initializeApp(this);
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        remoteConfig = FirebaseRemoteConfig.getInstance(firebaseApp);
        // With a 3600-second minimum interval, a fetchAndActivate within an hour of the last
        // successful fetch is served from cached values instead of the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        FirebaseAnalytics.getInstance(this);

        // The callback runs asynchronously after onCreate returns. The Boolean result is ignored,
        // so a successful task that activated nothing new still parses whatever values are
        // currently active.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    try {
                        // The parameter must be a JSON object keyed by package names, each mapping
                        // to this app's settings object. An unparseable value throws JSONException
                        // and lands in the catch block.
                        JSONObject jsonObject = new JSONObject(remoteConfig.getString("ad_type"));
//JSONObject.getJSONObject if the JSONObject has a value for name that is a JSONObject, or throws otherwise.

                        JSONObject appConfig = jsonObject.getJSONObject(getPackageName());
//getString Returns the value mapped by name if it exists and is a string, or throws otherwise.

                        adType = appConfig.get("type").toString();
                        // Keys are read one at a time. A missing or mistyped key throws midway, so
                        // fields assigned above it keep their remote values, fields below keep
                        // their defaults, and initAds still runs from the catch.
                        adBidding = appConfig.getBoolean("ad_bidding");
                        // get(...).toString() accepts any JSON type and turns it into text, unlike
                        // the getString calls that follow.
                        startappId = appConfig.get("startapp_id").toString();
                        protectApp = appConfig.getBoolean("protect_app");
                        admobOpenAd = appConfig.get("admob_open_ad").toString();
                        admobBannerAd = appConfig.getString("admob_banner_ad");
                        admobInterstitialAd = appConfig.getString("admob_interstitial_ad");
                        admobNativeAd = appConfig.getString("admob_native_ad");
                        nativeCount = appConfig.getInt("jumlah_native");
                        applovinBannerHome = appConfig.getString("applovin_banner_home");
                        applovinBannerView = appConfig.getString("applovin_banner_view");
                        applovinInterstitialView = appConfig.getString("applovin_interstitial_view");
                        applovinInterstitialReturn = appConfig.getString("applovin_interstitial_return");
                        applovinNative = appConfig.getString("applovin_native");
                        applovinRectangle = appConfig.getString("applovin_rectangle");

                        intervalInterstitial = appConfig.getInt("interval_interstitial");
                        maxTotalAdClick = appConfig.getInt("max_total_ad_click");
                        timerLoadBanner = appConfig.getLong("timer_load_banner");

                        // The -1, -2 and -3 tags in these log lines tell the parsed, parse-error
                        // and fetch-failure paths apart.
                        System.out.println("LOAD IKLAN X : -1 | " + adType);
                        configLoaded = true;
                        initAds(StickerApplication.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        System.out.println("CONFIGG ERROR : " + e.getMessage());
                        System.out.println("LOAD IKLAN X : -2 | " + adType);
                        configLoaded = true;
                        initAds(StickerApplication.this);

                    }

                } else {
                    // The fetch failed, so every field keeps the default set in onCreate,
                    // including adType from the resource.
                    System.out.println("LOAD IKLAN X : -3 | " + adType);

                    configLoaded = true;
                    initAds(StickerApplication.this);
                }
            }
        });
    }

    /**
     * Chooses exactly one SDK by comparing adType case-sensitively against "admob", "startapp" and
     * "applovin". Any other value initializes no ad SDK at all.
     */
    public static void initAds(StickerApplication application) {
        AppOpenAdManager appOpenAdManager = new AppOpenAdManager(application);
        System.out.println("IKLAN= " + adType);
        if (adType.equals("admob")) {
            MobileAds.initialize(application, new AdmobInitListener(application));
        } else if (adType.equals("startapp")) {
            // Uses startappId, which holds the remote value only if parsing got as far as that
            // key.
            StartAppSDK.init(application, startappId, false);
            StartAppSDK.setUserConsent(application,
                    "pas",
                    System.currentTimeMillis(),
                    true);
            StartAppSDK.setTestAdsEnabled(false);
            // Turns off the SDK's own splash ad.
            StartAppAd.disableSplash();
        } else if (adType.equals("applovin")) {
            // The mediation provider is set on the SDK instance before any other AppLovin setup in
            // this branch.
            AppLovinSdk.getInstance(application).setMediationProvider("max");

            AudienceNetworkAds.buildInitSettings(application)
                    .withInitListener(new AppLovinInitListener(application))
                    .initialize();
            // Flags the user as age-restricted in AppLovin's privacy settings.
            AppLovinPrivacySettings.setIsAgeRestrictedUser(true, application);
        }

    }
}
