/*
 * Starts MainActivity through Samples for each ad network and checks what it shows: pack rows
 * interleaved with native ad rows in main.items, the banner in MainActivity.bannerLayout, and the
 * cached interstitial. The AdMob test also reads the packs back from Hawk under sticker_packs, the
 * store StickerContentProvider answers from, as ProviderTest shows. The last two tests put fake
 * Play review and update managers into the activity's fields and pass their tasks to the app's own
 * listeners.
 */
package com.AlbeNix.stickergoogledrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.DreamCompany.cutebaby.R;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.orhanobut.hawk.Hawk;
import com.startapp.sdk.ads.nativead.NativeAdDetails;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import ads.cache.AdCache;
import ads.listeners.AppUpdateSuccessListener;
import ads.listeners.ReviewCompleteListener;
import model.StickerPack;

/** The main screen's list, its ads, exit, review and update. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActivityTest {

    @After
    public void tearDown() {
        Samples.reset();
    }

    /** The main screen with a native row after each of the two packs. */
    private static MainActivity startWithTwoNativeRows(String adType) throws Exception {
        JSONObject config = Samples.config(adType);
        JSONObject ad = new JSONObject(config.getString("ad_type"));
        ad.getJSONObject(Samples.PACKAGE).put("jumlah_native", 1);
        return Samples.startMain(adType, config.put("ad_type", ad.toString()));
    }

    @Test
    public void listsThePacksWithAdmobAdsAndStoresThemForTheProvider() throws Exception {
        MainActivity main = startWithTwoNativeRows("admob");
        RecyclerView list = main.findViewById(R.id.pack_list);
        assertEquals("Cute Baby Circles", ((TextView) list.getChildAt(0).findViewById(R.id.rv_sticker_name)).getText().toString());
        // Row 2 is the second pack, because row 1 is an ad.
        assertEquals("5 Stickers", ((TextView) list.getChildAt(2).findViewById(R.id.txtsize)).getText().toString());
        for (int row : new int[]{1, 3}) {
            assertTrue(main.items.get(row) instanceof NativeAd);
            // Each ad row's TemplateView must hold the same NativeAd object that sits in items at
            // that row.
            assertSame(main.items.get(row), ((TemplateView) list.getChildAt(row).findViewById(R.id.my_template)).getNativeAd());
        }
        assertTrue(MainActivity.bannerLayout.getChildAt(0) instanceof AdView);
        assertNotNull(AdCache.admobInterstitial);

        // Hawk is initialised here before get. The stored list must keep both packs along with
        // their sticker file names.
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        List<StickerPack> stored = Hawk.get("sticker_packs", new ArrayList<StickerPack>());
        assertEquals(2, stored.size());
        assertEquals("sticker_1.webp", stored.get(1).stickers.get(1).imageFileName);
    }

    @Test
    public void startAppGivesItsNativeRowBannerAndInterstitial() throws Exception {
        MainActivity main = Samples.startMain("startapp");
        // With the sample config unchanged, index 2 of items holds a StartApp native ad.
        assertTrue(main.items.get(2) instanceof NativeAdDetails);
        assertSame(main.startAppBanner, MainActivity.bannerLayout.getChildAt(0));
        // The interstitial arrives after the banner, so the test waits for AdCache to hold it and
        // then expects the activity's field to be the same object.
        Samples.idleUntil(() -> AdCache.startAppInterstitial != null);
        assertSame(main.startAppInterstitial, AdCache.startAppInterstitial);
    }

    @Test
    public void appLovinFillsItsNativeSlotBannerAndInterstitial() throws Exception {
        MainActivity main = startWithTwoNativeRows("applovin");
        RecyclerView list = main.findViewById(R.id.pack_list);
        for (int row : new int[]{1, 3}) {
            assertTrue(main.items.get(row) instanceof MaxNativeAdView);
            // Each AppLovin ad row hosts the MaxNativeAdView from items as the single child of its
            // applovin_native_layout slot.
            ViewGroup slot = list.getChildAt(row).findViewById(R.id.applovin_native_layout);
            assertEquals(1, slot.getChildCount());
            assertSame(main.items.get(row), slot.getChildAt(0));
        }
        assertSame(main.maxBanner, MainActivity.bannerLayout.getChildAt(0));
        assertTrue(main.interstitialLoaded);
    }

    @Test
    public void theExitViewOpensTheExitDialog() throws Exception {
        MainActivity main = Samples.startMain("none");
        main.findViewById(R.id.exit_button).performClick();
        assertTrue(main.exitDialog.isShowing());
        // The positive button confirms the exit. The activity finishes only after the looper
        // idles, not during the click.
        main.exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Samples.idleUntil(main::isFinishing);
    }

    @Test
    public void reviewAndADownloadedUpdateRunThroughTheirListeners() throws Exception {
        MainActivity main = Samples.startMain("none");
        FakeReviewManager reviewManager = new FakeReviewManager(main);
        // The field is replaced after start, so the fake's completed task reaches
        // ReviewCompleteListener, which must store reviewInfo on the activity.
        main.reviewManager = reviewManager;
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(main));
        Samples.idleUntil(() -> main.reviewInfo != null);

        FakeAppUpdateManager updateManager = new FakeAppUpdateManager(main);
        main.appUpdateManager = updateManager;
        // The fake update steps run in order: available, flow started, accepted, download started,
        // and download completed. Only then does getAppUpdateInfo report a downloaded update to
        // AppUpdateSuccessListener, and the test waits for the install splash to become visible.
        updateManager.setUpdateAvailable(2);
        AppUpdateInfo info = updateManager.getAppUpdateInfo().getResult();
        updateManager.startUpdateFlowForResult(info, main, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 1);
        updateManager.userAcceptsUpdate();
        updateManager.downloadStarts();
        updateManager.downloadCompletes();
        updateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(main));
        Samples.idleUntil(updateManager::isInstallSplashScreenVisible);
    }
}
