/*
 * Robolectric tests of the splash for each ad type: most start the app through Samples and then
 * check the consent flag, the SDK flags or AdCache, which the start left behind. The last two give
 * the splash a broken config or none at all and expect it to stay on its error screen.
 * LazyApplication defers building the application until first use, and tearDown resets the statics
 * after every test.
 */
package com.AlbeNix.stickergoogledrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.AlbeNix.stickergoogledrive.activity.SplashActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.UserMessagingPlatform;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import ads.cache.AdCache;

/** The splash loads the sticker data and takes the network's path to the main screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SplashTest {

    @After
    public void tearDown() {
        Samples.reset();
    }

    @Test
    public void admobAsksConsentShowsTheOpenAdAndOpensTheMainScreen() throws Exception {
        UserMessagingPlatform.consentRequired = true;
        Samples.startMain("admob");
        assertTrue("the consent form was shown", UserMessagingPlatform.obtained);
        // The sample sticker data holds two packs.
        assertEquals(2, AdCache.stickerPacks.length());
        // The thumbnail base URL comes from the config after PORT was replaced with the server's
        // port.
        assertEquals("http://127.0.0.1:" + Samples.port() + "/packs/", AdCache.thumbnailUrl);
    }

    @Test
    public void aFailedOpenAdStillOpensTheMainScreenAfterTheTimeout() throws Exception {
        MobileAds.noFill = true;
        // No assertion is needed: startMain fails with "timed out" unless the splash starts the
        // main screen within idleUntil's 300 rounds.
        Samples.startMain("admob");
    }

    @Test
    public void appLovinStartsItsSdkOnTheWayToTheMainScreen() throws Exception {
        Samples.startMain("applovin");
        assertTrue(AppLovinSdk.initialized);
    }

    @Test
    public void noNetworkGoesStraightToTheMainScreen() throws Exception {
        Samples.startMain("none");
        assertEquals("none", StickerApplication.adType);
    }

    @Test
    public void stickerDataWithoutAdsShowsTheErrorAndStays() throws Exception {
        JSONObject config = Samples.config("none");
        // The sticker data is a JSON string inside the config; dropping url_download from its
        // first Ads entry is the broken case under test.
        JSONObject data = new JSONObject(config.getString("sticker_cutebaby"));
        data.getJSONArray("Ads").getJSONObject(0).remove("url_download");
        Samples.use(config.put("sticker_cutebaby", data.toString()));
        assertStaysOnError();
    }

    @Test
    public void noReachableConfigShowsTheErrorAndStays() throws Exception {
        // remote.config is unset here, as reset clears it after each test.
        assertStaysOnError();
    }

    private static void assertStaysOnError() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A toast marks the failure; once it shows, the splash must show its error text, hide the
        // spinner and start nothing.
        Samples.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Loading data error\nPlease restart this app", splash.statusText.getText().toString());
        assertEquals(View.GONE, splash.spinnerView.getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
