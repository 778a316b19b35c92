/*
 * Drives StickerDetailsActivity, opened by Samples.openDetails for a given ad network, through
 * showing a downloaded pack, adding it to WhatsApp, and loading its banner and interstitial.
 * installWhatsApp registers a com.whatsapp package in Robolectric's package manager. It gives that
 * package an activity for ENABLE_STICKER_PACK and the whitelist provider that
 * WhatsAppPackageChecker resolves by authority. add clicks the add button and hands back the
 * intent started for result; tests answer it with receiveResult to act out WhatsApp's reply.
 * Banner outcomes are checked after idling the main looper just past
 * StickerApplication.timerLoadBanner.
 */
package com.AlbeNix.stickergoogledrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.AlbeNix.stickergoogledrive.config.StickerContentProvider;
import com.DreamCompany.cutebaby.R;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import ads.cache.AdCache;

/** A downloaded pack's details, adding it to WhatsApp, and the details' ads. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DetailsTest {
    /**
     * Action the add button must start. installWhatsApp registers it together with the DEFAULT
     * category so that the intent resolves to the registered activity.
     */
    private static final String ENABLE = "com.whatsapp.intent.action.ENABLE_STICKER_PACK";

    @After
    public void tearDown() {
        Samples.reset();
    }

    /** WhatsApp's whitelist provider, answering for sample pack 1 of this app. */
    public static class Whitelist extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Returns a single row in the result column, which is what isStickerPackWhitelisted
            // reads. The value is 1 only when the authority parameter is this app's provider and
            // the identifier is "1"; otherwise it is 0, so pack 2 would count as not added.
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            boolean ours = StickerContentProvider.CONTENT_PROVIDER_AUTHORITY.equals(uri.getQueryParameter("authority"));
            cursor.addRow(new Object[]{ours && "1".equals(uri.getQueryParameter("identifier")) ? 1 : 0});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Installs a stand-in com.whatsapp that takes ENABLE_STICKER_PACK and has a whitelist provider. */
    private static void installWhatsApp() {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        packageManager.installPackage(whatsApp);
        ComponentName activity = new ComponentName("com.whatsapp", "com.whatsapp.AddStickerPackActivity");
        packageManager.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(ENABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(activity, filter);
        ProviderInfo provider = new ProviderInfo();
        // Must be the package name plus .provider.sticker_whitelist_check, which is the authority
        // isStickerPackWhitelisted builds. Without it, an installed WhatsApp makes that check
        // answer false.
        provider.authority = "com.whatsapp.provider.sticker_whitelist_check";
        provider.packageName = "com.whatsapp";
        provider.name = Whitelist.class.getName();
        packageManager.addOrUpdateProvider(provider);
        // Registering the ProviderInfo only makes the authority resolvable. Creating a Whitelist
        // instance with it is what lets the content resolver's query actually reach query() above.
        Robolectric.buildContentProvider(Whitelist.class).create(provider);
    }

    /**
     * Each call takes one intent off the shadow's queue, so repeated adds see only the intent from
     * their own click.
     */
    private static ShadowActivity.IntentForResult add(StickerDetailsActivity details) {
        details.addButton.performClick();
        return shadowOf(details).getNextStartedActivityForResult();
    }

    /**
     * Advances the main looper's clock by millis, running delayed posts that come due within that
     * time.
     */
    private static void idle(long millis) {
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showsTheDownloadedPackAndBackClosesIt() throws Exception {
        // With "none", no ad network runs, so the ad area ends at height 0 once the banner delay
        // has passed.
        StickerDetailsActivity details = Samples.openDetails("none");
        assertEquals("Cute Baby Circles", ((TextView) details.findViewById(R.id.txttitle)).getText().toString());
        // The expected size is five times sticker_0.webp's length, which matches only if the five
        // sample stickers are equally sized. For example, a 10 KB file gives 50 KB shown.
        long size = 5 * new File("stubs/sample/packs/1/sticker_0.webp").length();
        assertEquals(Formatter.formatShortFileSize(details, size), ((TextView) details.findViewById(R.id.txtsizesticker)).getText().toString());
        assertTrue(StickerDetailsActivity.stickerPreview.hasController());
        assertEquals(5, StickerDetailsActivity.recyclerView.getAdapter().getItemCount());
        // Idles 100 ms past the banner delay so that the delayed banner load has run before the ad
        // area is checked.
        idle(StickerApplication.timerLoadBanner + 100);
        assertEquals("no network: the ad area collapses", 0, details.adLayout.getLayoutParams().height);
        details.backButton.performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void addsToWhatsAppAndEveryIntervalShowsTheAdmobInterstitial() throws Exception {
        // With checkActivities on, starting an activity that nothing handles throws. The first
        // click, made before WhatsApp is installed, therefore ends in the "error" toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        StickerDetailsActivity details = Samples.openDetails("admob");
        details.addButton.performClick();
        assertEquals("error", ShadowToast.getTextOfLatestToast());

        idle(StickerApplication.timerLoadBanner + 100);
        assertSame(StickerDetailsActivity.adView, StickerDetailsActivity.adContainer.getChildAt(0));
        // -2 is WRAP_CONTENT: a filled AdMob banner keeps the ad area at its content height.
        assertEquals(-2, details.adLayout.getLayoutParams().height);

        installWhatsApp();
        ShadowActivity.IntentForResult sent = add(details);
        // Replies are routed back to the activity by this request code, 200.
        assertEquals(200, sent.requestCode);
        assertEquals(ENABLE, sent.intent.getAction());
        assertEquals("1", sent.intent.getStringExtra("sticker_pack_id"));
        assertEquals(StickerContentProvider.CONTENT_PROVIDER_AUTHORITY, sent.intent.getStringExtra("sticker_pack_authority"));
        assertEquals("Cute Baby Circles", sent.intent.getStringExtra("sticker_pack_name"));

        // A cancelled reply carrying validation_error is only logged, as "Validation failed:" plus
        // the message. It does not count toward the interstitial interval.
        shadowOf(details).receiveResult(sent.intent, Activity.RESULT_CANCELED, new Intent().putExtra("validation_error", "tray too big"));
        assertEquals("Validation failed:tray too big", ShadowLog.getLogsForTag("StickerDetailsActivity").get(ShadowLog.getLogsForTag("StickerDetailsActivity").size() - 1).msg);
        assertEquals(0, StickerApplication.adShownCount);

        // Kept so the test can tell when a new interstitial has replaced the shown one in AdCache.
        InterstitialAd preloaded = AdCache.admobInterstitial;
        // Each RESULT_OK raises adShownCount by one. The first takes it to 1; the second reaches
        // the interval, so the cached AdMob interstitial is shown. Once that ad is dismissed, the
        // count is back to 0 and a new ad is loaded into AdCache.
        shadowOf(details).receiveResult(add(details).intent, Activity.RESULT_OK, null);
        assertEquals(1, StickerApplication.adShownCount);
        shadowOf(details).receiveResult(add(details).intent, Activity.RESULT_OK, null);
        Samples.idleUntil(() -> AdCache.admobInterstitial != preloaded);
        assertEquals("shown and dismissed", 0, StickerApplication.adShownCount);
    }

    @Test
    public void anAdmobBannerWithNoFillCollapsesItsArea() throws Exception {
        StickerDetailsActivity details = Samples.openDetails("admob");
        // No-fill is set after opening but before the banner delay passes, so the delayed load
        // gets no ad and the area collapses to 0.
        MobileAds.noFill = true;
        idle(StickerApplication.timerLoadBanner + 100);
        assertEquals(0, details.adLayout.getLayoutParams().height);
    }

    @Test
    public void startAppShowsItsBannerAndInterstitial() throws Exception {
        StickerDetailsActivity details = Samples.openDetails("startapp");
        installWhatsApp();
        idle(StickerApplication.timerLoadBanner + 100);
        assertSame(details.startAppBanner, StickerDetailsActivity.adContainer.getChildAt(0));
        Samples.idleUntil(() -> AdCache.startAppInterstitial != null && AdCache.startAppInterstitial.isReady());
        // Presetting the count one short of the interval makes the next successful add the one
        // that shows the StartApp interstitial and resets the count.
        StickerApplication.adShownCount = 1;
        shadowOf(details).receiveResult(add(details).intent, Activity.RESULT_OK, null);
        Samples.idleUntil(() -> StickerApplication.adShownCount == 0);
    }

    @Test
    public void appLovinRetriesItsAdsThenShowsBannerAndInterstitial() throws Exception {
        // No-fill is set before opening, so the first AppLovin loads fail. The wait shows that the
        // screen still swaps its loading frame for the buttons and creates an interstitial object.
        AppLovinSdk.noFill = true;
        StickerDetailsActivity details = Samples.openDetails("applovin");
        Samples.idleUntil(() -> details.buttonFrame.getVisibility() == View.VISIBLE && details.maxInterstitial != null);
        assertEquals(View.GONE, details.loadingFrame.getVisibility());
        idle(StickerApplication.timerLoadBanner + 100);
        // For AppLovin, it is the banner container itself that collapses to height 0.
        assertEquals(0, StickerDetailsActivity.adContainer.getLayoutParams().height);
        // Restoring fill lets the retries succeed. The MAX banner then becomes the container's
        // child and the interstitial becomes ready.
        AppLovinSdk.noFill = false;
        Samples.idleUntil(() -> details.maxInterstitial.isReady() && StickerDetailsActivity.adContainer.getChildCount() > 0);
        assertSame(details.maxBanner, StickerDetailsActivity.adContainer.getChildAt(0));
        installWhatsApp();
        StickerApplication.adShownCount = 1;
        shadowOf(details).receiveResult(add(details).intent, Activity.RESULT_OK, null);
        Samples.idleUntil(() -> StickerApplication.adShownCount == 0);
    }

    @Test
    public void aPackWhatsAppHoldsHidesTheAddButton() throws Exception {
        Samples.use(Samples.config("none"));
        installWhatsApp();
        StickerDetailsActivity details = Samples.openDetails("none");
        // The whitelist provider answers 1 for pack 1. Once that check completes, the
        // already-added text shows and the add button's container is gone.
        Samples.idleUntil(() -> details.alreadyAddedText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.addButtonContainer.getVisibility());
    }
}
