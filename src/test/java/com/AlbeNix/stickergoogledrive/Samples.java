/*
 * Test helpers that turn the sample files into a running app. port() starts an HTTP server over
 * stubs/sample once, and config() puts that port and an ad type into the sample remote config.
 * use() hands the config to the app through the remote.config system property, and startMain and
 * openDetails then drive the activities with Robolectric, from the launcher to the list or a
 * pack's details. The server and the slow semaphore are static and so shared by the tests of a
 * sandbox, while reset() sets the static flags of the app and of the ad SDK classes back to their
 * start values after a test.
 */
package com.AlbeNix.stickergoogledrive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.AlbeNix.stickergoogledrive.config.StickerContentProvider;
import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.Glide;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.DreamCompany.cutebaby.R;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

import ads.cache.AdCache;

/**
 * The sample remote config and packs of stubs/sample, served from 127.0.0.1, and the resets
 * between runs (Robolectric keeps statics across the tests of a sandbox).
 */
public final class Samples {
    /**
     * Key of this app's entry in the config's ad_type map, the entry whose type config()
     * overwrites.
     */
    public static final String PACKAGE = "com.DreamCompany.cutebaby";
    /**
     * Created by the first port() call and reused after that, so tests in a sandbox share one
     * server and one port; nothing here stops it.
     */
    private static HttpServer server;
    /** Requests for slow.webp wait for a permit here, then get the pack's sticker_4.webp. */
    public static final Semaphore slow = new Semaphore(0);

    /** Serves stubs/sample/ at http://127.0.0.1:port/. */
    public static synchronized int port() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, which is read back from the server's
            // address on every call.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                if (path.endsWith("/slow.webp")) {
                    // Blocks this handler thread, not the test, until a test calls slow.release();
                    // each permit lets one such request through.
                    slow.acquireUninterruptibly();
                }
                // Paths resolve under stubs/sample in the working directory, e.g.
                // /packs/1/slow.webp reads stubs/sample/packs/1/sticker_4.webp.
                File file = new File("stubs/sample", path.replace("/slow.webp", "/sticker_4.webp"));
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                // A missing file answers 404 with length -1, which tells HttpServer there is no
                // body, so the empty array writes nothing.
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, file.isFile() ? body.length : -1);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            // Without an executor HttpServer handles requests on a single thread, so one request
            // held at slow.webp would stall all the others; the cached pool avoids that.
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        return server.getAddress().getPort();
    }

    /** The sample config, its URLs on this machine, with this app's entry set to adType. */
    public static JSONObject config(String adType) throws Exception {
        // The file holds the literal PORT wherever the host's port goes, and replace swaps every
        // occurrence.
        String text = new String(Files.readAllBytes(new File("stubs/sample/remote-config.json").toPath()), StandardCharsets.UTF_8);
        JSONObject config = new JSONObject(text.replace("PORT", String.valueOf(port())));
        // ad_type is a JSON object stored as a string value, so it is parsed, edited and written
        // back as a string; getJSONObject throws if this app has no entry.
        JSONObject ad = new JSONObject(config.getString("ad_type"));
        ad.getJSONObject(PACKAGE).put("type", adType);
        return config.put("ad_type", ad.toString());
    }

    /** Points the Remote Config stand-in at this config. */
    public static void use(JSONObject config) throws Exception {
        // A new temp file per call, removed when the JVM exits, so configs from earlier tests are
        // not overwritten in place.
        File file = File.createTempFile("remote-config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("remote.config", file.getPath());
    }

    /** Runs the main looper, its clock too, until done. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Checks done before each of at most 300 rounds; a round sleeps 5 ms so the server and
        // other background threads can progress, then advances the paused main looper by 100 ms,
        // about 30 s of looper time in all.
        boolean finished = false;
        for (int i = 0; i < 300 && !(finished = done.getAsBoolean()); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", finished);
    }

    /**
     * Starts the app from its launcher with the sample config, this app's entry set to adType, and
     * follows the splash to the main screen, whose list is laid out.
     */
    public static MainActivity startMain(String adType) throws Exception {
        return startMain(adType, config(adType));
    }

    /**
     * Same flow for a config the caller has built or edited; the ad type only serves the overload
     * above.
     */
    public static MainActivity startMain(String adType, JSONObject config) throws Exception {
        use(config);
        // Android creates the app's providers as its process starts; Robolectric waits for a first use.
        Robolectric.setupContentProvider(StickerContentProvider.class, StickerContentProvider.CONTENT_PROVIDER_AUTHORITY);
        Context app = RuntimeEnvironment.getApplication();
        // The launcher activity comes from the manifest, so the test follows whatever activity the
        // app declares as its entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // One-element array so the lambda can hand out the Intent; the wait ends once the splash
        // has started its next activity.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Robolectric records started activities but does not launch them, so the main screen is
        // built from the recorded Intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        idleUntil(() -> true);
        RecyclerView list = main.findViewById(R.id.pack_list);
        // An explicit measure and layout at 480 by 4000 px makes the RecyclerView create its rows,
        // so callers can read or click them with getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return main;
    }

    /** Opens sample pack 1 from the main screen's list, its files on disk as a download leaves them. */
    public static StickerDetailsActivity openDetails(String adType) throws Exception {
        use(config(adType));
        // The pack is copied into the app's files directory before the app starts, under
        // stickers_asset/1.
        File pack = new File(RuntimeEnvironment.getApplication().getFilesDir(), "stickers_asset/1");
        pack.mkdirs();
        for (File file : new File("stubs/sample/packs/1").listFiles()) {
            Files.copy(file.toPath(), new File(pack, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        MainActivity main = startMain(adType);
        RecyclerView list = main.findViewById(R.id.pack_list);
        // Clicks the first row; the Intent it records then builds the details screen.
        list.getChildAt(0).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(StickerDetailsActivity.class, details).setup().get();
    }

    public static void reset() {
        System.clearProperty("remote.config");
        StickerApplication.configLoaded = false;
        StickerApplication.currentAdClicks = 0;
        // Chained assignment clears both flags of each ad SDK class in one statement.
        MobileAds.initialized = MobileAds.noFill = false;
        AppLovinSdk.initialized = AppLovinSdk.noFill = false;
        StartAppSDK.initialized = StartAppSDK.noFill = false;
        AudienceNetworkAds.initialized = false;
        UserMessagingPlatform.consentRequired = UserMessagingPlatform.obtained = false;
        AdCache.stickerPacks = null;
        AdCache.admobInterstitial = null;
        AdCache.startAppInterstitial = null;
        MainActivity.count_download = 0;
        // Drops the Firebase instances and Glide's singleton, so the next test initializes them
        // again against its own application.
        FirebaseApp.clearInstancesForTest();
        Glide.tearDown();
    }
}
