/*
 * Builds the main pack list. It parses the packs held in AdCache into StickerPack objects, stores
 * them with Hawk, and fills items with the packs and any native ad rows, which StickerPackAdapter
 * displays. loadAds then starts the banner, native and interstitial loads of the network that
 * StickerApplication.adType names. Native ads arrive later, either replacing a placeholder or
 * spliced in by insertNativeAd, and each change is followed by an adapter notification. Static
 * fields expose the banner layout, display, sticker directory and download progress to other
 * classes.
 */
package com.AlbeNix.stickergoogledrive.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DreamCompany.cutebaby.R;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.orhanobut.hawk.Hawk;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ads.banner.BannerHolder;
import ads.cache.AdCache;
import ads.listeners.AdaptiveBannerLoader;
import ads.listeners.AppUpdateSuccessListener;
import ads.listeners.InterstitialLoadCallback;
import ads.listeners.InterstitialReadyTimer;
import ads.listeners.MainActivityClickListener;
import ads.listeners.MaxBannerAdListener;
import ads.listeners.MaxRetryAdListener;
import ads.listeners.ReviewCompleteListener;
import ads.listeners.StartAppBannerListener;
import ads.listeners.UpdateFailureListener;
import app.sticker.pack.StickerPackAdapter;
import model.Sticker;
import model.StickerPack;

/**
 * Lists the packs of AdCache.stickerPacks, with a native ad row after every
 * StickerApplication.nativeCount packs, the network's banner and its interstitial preload.
 */
public class MainActivity extends AppCompatActivity {

    /** Stands in a list row for an AppLovin native ad until it loads. */
    public static final String APPLOVIN_NATIVE_SLOT = "Native Applovin";

    /**
     * Set in onCreate and static, so other classes reach it without holding the activity.
     */
    public static FrameLayout bannerLayout;
    public static Display screenDisplay;
    /** getFilesDir()/stickers_asset, where the packs are downloaded and the provider reads. */
    public static File stickersDirectory;
    /** Stickers downloaded of the pack being downloaded; StickerDownloadTask raises it. */
    public static volatile int count_download;
    /**
     * Holds the last status text a download task wrote. It is volatile because worker threads
     * write it while other threads read it.
     */
    public static volatile String downloadStatus;

    /**
     * Built once in onCreate; its Yes button ends every activity of the task through
     * finishAffinity.
     */
    public AlertDialog exitDialog;
    public MaxAdView maxBanner;
    public MaxInterstitialAd maxInterstitial;
    public boolean interstitialLoaded;
    public StartAppAd startAppInterstitial;
    public Banner startAppBanner;
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;
    public AppUpdateManager appUpdateManager;
    /**
     * Holds mixed rows: StickerPack objects, the APPLOVIN_NATIVE_SLOT string, and loaded native ad
     * objects. The adapter reads this same list, so every change here must be followed by a notify
     * call.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public StickerPackAdapter adapter;
    /**
     * Counts the native ads insertNativeAd has placed; the count decides where the next one goes.
     */
    public int nativeAdsInserted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rows hold Fresco views; this pipeline needs no native code.
        if (!Fresco.hasBeenInitialized()) {
            // Fresco is initialised once per process, so a recreated activity finds it already set
            // up and skips this block.
            Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                    .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                    .experiment().setNativeCodeDisabled(true)
                    .build(), null, false);
        }
        setContentView(R.layout.activity_main);
        // StickerDownloadTask writes into this same directory, one subfolder per pack identifier.
        stickersDirectory = new File(getFilesDir(), "stickers_asset");
        screenDisplay = getWindowManager().getDefaultDisplay();
        bannerLayout = findViewById(R.id.banner_layout);

        ArrayList<StickerPack> packs = new ArrayList<>();
        try {
            packs = readStickerPacks(AdCache.stickerPacks);
        } catch (JSONException e) {
            // When parsing throws, packs stays the empty list. The screen then shows no packs, and
            // Hawk stores an empty list.
            Toast.makeText(this, "Error loading stickers : " + e, Toast.LENGTH_LONG).show();
        }
        // The provider serves WhatsApp the packs stored here. Android creates it, and with it Hawk,
        // as the app's process starts.
        Hawk.put("sticker_packs", packs);

        // Gives one native slot per full run of nativeCount packs; with 10 packs and nativeCount 3
        // that is 10 / 3 = 3. A nativeCount of 0 or less gives 0, and because the check below
        // tests nativeSlots > 0 first, the modulo is never reached with a zero divisor.
        int nativeSlots = StickerApplication.nativeCount > 0 ? packs.size() / StickerApplication.nativeCount : 0;
        for (int i = 0; i < packs.size(); i++) {
            items.add(packs.get(i));
            // Only the applovin path adds placeholders up front, one after every nativeCount-th
            // pack. With 10 packs and nativeCount 3, placeholders follow indices 2, 5 and 8, which
            // matches the 3 slots. Other networks insert their ads later through insertNativeAd.
            if (StickerApplication.adType.equals("applovin") && nativeSlots > 0 && (i + 1) % StickerApplication.nativeCount == 0) {
                items.add(APPLOVIN_NATIVE_SLOT);
            }
        }
        RecyclerView packList = findViewById(R.id.pack_list);
        packList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares the items list, so later edits plus a notify call update the screen
        // without a new adapter.
        adapter = new StickerPackAdapter(this, items);
        packList.setAdapter(adapter);

        exitDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.exit_question)
                .setPositiveButton(R.string.yes, (dialog, which) -> finishAffinity())
                .setNegativeButton(R.string.no, null)
                .create();
        findViewById(R.id.exit_button).setOnClickListener(new MainActivityClickListener(this));

        // This must run after the adapter exists, because native ad callbacks edit items and
        // notify the adapter.
        loadAds(nativeSlots);

        // Both Play requests complete asynchronously, and their listeners receive this activity to
        // act on the results.
        reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(this));
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(new AppUpdateSuccessListener(this))
                .addOnFailureListener(new UpdateFailureListener(this));
    }

    /**
     * Reads packs in WhatsApp's contents.json form.
     */
    public static ArrayList<StickerPack> readStickerPacks(JSONArray packsJson) throws JSONException {
        ArrayList<StickerPack> packs = new ArrayList<>();
        for (int i = 0; i < packsJson.length(); i++) {
            JSONObject pack = packsJson.getJSONObject(i);
            // getJSONArray and getString throw JSONException when a required key is missing, so
            // one malformed pack aborts the whole read.
            JSONArray stickersJson = pack.getJSONArray("stickers");
            List<Sticker> stickers = new ArrayList<>();
            for (int j = 0; j < stickersJson.length(); j++) {
                JSONObject sticker = stickersJson.getJSONObject(j);
                // The emojis key is optional: a sticker without it gets an empty list, not null.
                JSONArray emojisJson = sticker.optJSONArray("emojis");
                List<String> emojis = new ArrayList<>();
                for (int k = 0; emojisJson != null && k < emojisJson.length(); k++) {
                    emojis.add(emojisJson.getString(k));
                }
                stickers.add(new Sticker(sticker.getString("image_file"), emojis));
            }
            // identifier, name, publisher and tray_image_file are required. A missing Play link
            // becomes an empty string and a missing animated flag becomes false.
            packs.add(new StickerPack(pack.getString("identifier"), pack.getString("name"),
                    pack.getString("publisher"), pack.getString("tray_image_file"),
                    pack.optString("android_play_store_link"), pack.optBoolean("animated_sticker_pack"), stickers));
        }
        return packs;
    }

    /**
     * The banner, the native rows and the interstitial preload of the network adType names.
     */
    public void loadAds(int nativeSlots) {
        // adType is compared with equals, so it must not be null. A value matching none of the
        // three branches loads no ads.
        if (StickerApplication.adType.equals("admob")) {
            // Deferred with post, so the banner loader runs after onCreate's current work has
            // finished.
            bannerLayout.post(new AdaptiveBannerLoader(this, new BannerHolder(new AdView(this), this)));
            AdLoader adLoader = new AdLoader.Builder(this, StickerApplication.admobNativeAd)
                    .forNativeAd(this::insertNativeAd)
                    .build();
            // Makes one request per native slot, and each ad that loads is passed to
            // insertNativeAd.
            for (int i = 0; i < nativeSlots; i++) {
                adLoader.loadAd(new AdRequest.Builder().build());
            }
            InterstitialAd.load(this, StickerApplication.admobInterstitialAd, new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
        } else if (StickerApplication.adType.equals("startapp")) {
            startAppBanner = new Banner(this, new StartAppBannerListener(this));
            startAppBanner.loadAd();
            final StartAppNativeAd nativeAd = new StartAppNativeAd(this);
            // A single request asks for nativeSlots ads; on success, every returned ad is inserted
            // in the order StartApp lists them.
            nativeAd.loadAd(new NativeAdPreferences().setAdsNumber(nativeSlots), new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    for (NativeAdDetails details : nativeAd.getNativeAds()) {
                        insertNativeAd(details);
                    }
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                }
            });
            startAppInterstitial = new StartAppAd(this);
            startAppInterstitial.loadAd();
            new InterstitialReadyTimer(this, 10 * 1000, 250).start();
        } else if (StickerApplication.adType.equals("applovin")) {
            maxBanner = new MaxAdView(StickerApplication.applovinBannerHome, this);
            maxBanner.setListener(new MaxBannerAdListener(this));
            maxBanner.loadAd();
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(StickerApplication.applovinNative, this);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                    // Each loaded ad fills the first placeholder still present. A filled slot no
                    // longer equals the marker string, so with three placeholders the first,
                    // second and third loads fill them in list order. A load that finds no
                    // placeholder left is dropped.
                    int slot = items.indexOf(APPLOVIN_NATIVE_SLOT);
                    if (slot >= 0) {
                        items.set(slot, nativeAdView);
                        // The row already exists and only its content changes, so this uses
                        // notifyItemChanged rather than an insert.
                        adapter.notifyItemChanged(slot);
                    }
                }
            });
            // Requests as many ads as onCreate added placeholders, since both counts come from
            // nativeSlots.
            for (int i = 0; i < nativeSlots; i++) {
                nativeAdLoader.loadAd();
            }
            maxInterstitial = new MaxInterstitialAd(StickerApplication.applovinInterstitialReturn, this);
            maxInterstitial.setListener(new MaxRetryAdListener(this));
            maxInterstitial.loadAd();
        }
    }

    /**
     * Puts a loaded native ad after the next run of nativeCount packs.
     */
    public void insertNativeAd(Object nativeAd) {
        // Places each ad after the next group of nativeCount packs, counting the ads already
        // inserted. With nativeCount 3, the first ad goes to (0+1)*3+0 = 3, right after packs 0 to
        // 2. The second goes to 2*3+1 = 7, after three more packs and the first ad.
        int position = (nativeAdsInserted + 1) * StickerApplication.nativeCount + nativeAdsInserted;
        // A position past the end is skipped and the counter is not raised. A position equal to
        // the size appends after the last full group.
        if (position <= items.size()) {
            items.add(position, nativeAd);
            nativeAdsInserted++;
            adapter.notifyItemInserted(position);
        }
    }

    /**
     * Installs the update that Play has downloaded.
     */
    public static void startUpdateFlow(MainActivity activity) {
        // This needs onCreate to have run, since appUpdateManager is created there.
        activity.appUpdateManager.completeUpdate();
    }
}
