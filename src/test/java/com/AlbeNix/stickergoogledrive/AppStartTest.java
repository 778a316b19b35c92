/*
 * Checks how StickerApplication reads its remote config at start. The ad_type value is a JSON
 * string of entries keyed by package name, and only the entry under Samples.PACKAGE decides
 * adType, the ad ids and timers, and which single ad SDK gets initialized. start() idles the main
 * looper until StickerApplication.configLoaded is set, so no assertion runs before the config has
 * been applied. The tests also write static fields and the SDKs' initialized flags directly, and
 * Samples.reset runs after each one.
 */
package com.AlbeNix.stickergoogledrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.DreamCompany.cutebaby.R;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** The application's own remote entry picks the one ad network it starts. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {

    @After
    public void tearDown() {
        Samples.reset();
    }

    private static StickerApplication start() throws Exception {
        StickerApplication app = (StickerApplication) RuntimeEnvironment.getApplication();
        Samples.idleUntil(() -> StickerApplication.configLoaded);
        return app;
    }

    @Test
    public void readsItsOwnEntryAndStartsThatNetworkAlone() throws Exception {
        JSONObject config = Samples.config("startapp");
        JSONObject entries = new JSONObject(config.getString("ad_type"));
        // Adds an entry for another package with a different type. The asserts below show that it
        // is ignored: adType stays startapp and neither AdMob nor Audience Network starts.
        entries.put("com.other.app", new JSONObject().put("type", "applovin"));
        Samples.use(config.put("ad_type", entries.toString()));
        start();
        assertEquals("startapp", StickerApplication.adType);
        assertEquals("000000000", StickerApplication.startappId);
        assertEquals(2, StickerApplication.intervalInterstitial);
        assertEquals(2000, StickerApplication.timerLoadBanner);
        assertTrue(StartAppSDK.initialized);
        assertFalse(MobileAds.initialized || AudienceNetworkAds.initialized);
    }

    @Test
    public void initAdsStartsOnlyTheNetworkAdTypeNames() throws Exception {
        StickerApplication app = start();
        for (String network : new String[]{"admob", "applovin", "none"}) {
            // The three SDK flags are cleared by hand on each pass, so each initAds call is judged
            // on its own. The pass for "none" must start no SDK, and none of these three names may
            // start StartApp.
            MobileAds.initialized = StartAppSDK.initialized = AudienceNetworkAds.initialized = false;
            StickerApplication.adType = network;
            StickerApplication.initAds(app);
            // Gives any work that initAds posted a chance to run before the flags are read.
            Samples.idleUntil(() -> true);
            assertEquals(network, network.equals("admob"), MobileAds.initialized);
            assertEquals(network, network.equals("applovin"), AudienceNetworkAds.initialized);
            assertFalse(network, StartAppSDK.initialized);
        }
        // The applovin pass sets AudienceNetworkAds' flag rather than a flag of its own. The
        // AppLovin SDK itself is left set to the max mediation provider.
        assertEquals("max", AppLovinSdk.getInstance(app).getMediationProvider());
    }

    @Test
    public void aMissingKeyKeepsTheDefaultsFromThereOn() throws Exception {
        JSONObject config = Samples.config("applovin");
        JSONObject entries = new JSONObject(config.getString("ad_type"));
        // With protect_app gone from the app's entry, adType is still read as applovin and
        // Audience Network starts. However, intervalInterstitial stays at 1 and admobOpenAd keeps
        // its YOUR_ADMOB_OPEN_AD_UNIT_ID default, while a full entry yields 2 for the interval, as
        // in the first test.
        entries.getJSONObject(Samples.PACKAGE).remove("protect_app");
        Samples.use(config.put("ad_type", entries.toString()));
        start();
        assertEquals("applovin", StickerApplication.adType);
        assertEquals("000000000", StickerApplication.startappId);
        assertEquals("YOUR_ADMOB_OPEN_AD_UNIT_ID", StickerApplication.admobOpenAd);
        assertEquals(1, StickerApplication.intervalInterstitial);
        assertTrue(AudienceNetworkAds.initialized);
    }

    @Test
    public void withNoConfigTheResourceNetworkStarts() throws Exception {
        // With no config given through Samples.use, adType comes from the R.string.ad_type
        // resource. The banner timer is 2005 here, where a sample config gives 2000.
        StickerApplication app = start();
        assertEquals(app.getString(R.string.ad_type), StickerApplication.adType);
        assertEquals(2005, StickerApplication.timerLoadBanner);
        assertTrue(MobileAds.initialized);
    }
}
