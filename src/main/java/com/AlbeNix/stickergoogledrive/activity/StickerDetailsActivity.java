/*
 * Shows one sticker pack (cover, title, size on disk, an animated preview and a horizontal strip
 * of stickers) and sends an intent asking WhatsApp to add it, while running banner and
 * interstitial ads from the network named by StickerApplication.adType. onCreate builds the views,
 * sizes the ad row and starts a timer whose finish loads the banner. onResume starts
 * WhatsAppCheckTask, whose result swaps the add button for the already-added text and, for
 * AppLovin, loads an interstitial. Each non-cancelled reply to the add intent counts toward
 * StickerApplication.intervalInterstitial, and an interstitial is shown once the count reaches it.
 */
package com.AlbeNix.stickergoogledrive.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DreamCompany.cutebaby.R;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.AlbeNix.stickergoogledrive.config.StickerContentProvider;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.orhanobut.hawk.Hawk;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;

import ads.cache.AdCache;

import ads.listeners.AdmobBannerListener;
import ads.listeners.AdmobInterstitialCallback;
import ads.listeners.AdmobInterstitialLoadCallback;
import ads.listeners.ApplovinBannerListener;
import ads.listeners.ApplovinInterstitialListener;
import ads.listeners.StartAppDetailsBannerListener;
import ads.listeners.StartAppDisplayListener;
import ads.listeners.StickerDetailsAdTimer;

import app.sticker.pack.StickerAdapter;
import app.sticker.pack.StickerPackAdapter;

import model.Sticker;
import model.StickerPack;

import whatsapp.WhatsAppPackageChecker;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StickerDetailsActivity extends AppCompatActivity {
    public ImageView backButton;
    public LinearLayout adLayout;
    public ViewGroup.LayoutParams adLayoutParams;
    public StickerPack stickerPack;
    public Button addButton;
    public View alreadyAddedText;
    public View addButtonContainer;
    /**
     * Static, like stickerAdapter, stickersFolder, recyclerView, adContainer, adView and display:
     * one value for the whole process, overwritten by each onCreate with the newest activity's
     * objects.
     */
    public static SimpleDraweeView stickerPreview;
    public List<Sticker> stickers;
    public static StickerAdapter stickerAdapter;
    public static String stickersFolder;
    public static RecyclerView recyclerView;
    /**
     * Paths handed to StickerAdapter, one per sticker in pack order: full paths under
     * stickersFolder or bare file names, as chosen in onCreate.
     */
    public ArrayList<String> stickerPaths;
    public static FrameLayout adContainer;
    public FrameLayout buttonFrame, loadingFrame;
    public static AdView adView;
    public static Display display;
    /**
     * Recreated on each onResume and cancelled in onPause.
     */
    public WhatsAppCheckTask whatsAppCheckTask;
    public InterstitialAd interstitialAd;
    public StartAppAd startAppInterstitial;
    /**
     * Delays the banner load. It is set to null once it fires or when the user leaves, so a null
     * value means no banner load is pending.
     */
    public CountDownTimer timeoutTimer;
    public Banner startAppBanner;
    public MaxInterstitialAd maxInterstitial;
    public MaxAdView maxBanner;
    /**
     * Count of consecutive failed AppLovin interstitial loads. It sets the backoff delay and is
     * reset to 0 by a successful load.
     */
    public int loadRetryCount = 0;

    /**
     * Creates and loads a fresh AppLovin interstitial. On success or failure it ends the loading
     * state by hiding loadingFrame and showing buttonFrame. Called from onActivityResult when no
     * interstitial is ready, and from WhatsAppCheckTask when the pack is not yet added.
     */
    public final void loadMaxInterstitial() {
        // Each resume loads a new interstitial, so the one it replaces is destroyed first.
        if (maxInterstitial != null) {
            maxInterstitial.destroy();
        }
        maxInterstitial = new MaxInterstitialAd(StickerApplication.applovinInterstitialView, this);
        maxInterstitial.loadAd();
        maxInterstitial.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                loadRetryCount = 0;
                loadingFrame.setVisibility(View.GONE);
                buttonFrame.setVisibility(View.VISIBLE);
                System.out.println("CEK APPLOVIN AD LOADED");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                loadingFrame.setVisibility(View.GONE);
                buttonFrame.setVisibility(View.VISIBLE);
                System.out.println("CEK APPLOVIN VIEWER 1A : " + error.getMessage());

                // Retry with exponential backoff, capped at 2^6 seconds
                int retryAttempt = ++loadRetryCount;
                // Attempt 1 waits 2 s, attempt 2 waits 4 s and attempt 5 waits 32 s. From attempt
                // 6 on, the exponent stays at 6, so every further wait is 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
                // A Handler built without a looper argument binds to the looper of the thread
                // running this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field when the delay ends. If loadMaxInterstitial has replaced
                        // it in the meantime, the newer interstitial is the one reloaded.
                        maxInterstitial.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                System.out.println("CEK APPLOVIN VIEWER FAIL DISPLAY : " + error.getMessage());
                // Reloads at once, without the backoff delay and without touching loadRetryCount.
                maxInterstitial.loadAd();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                System.out.println("CEK APPLOVIN VIEWER DISPLAY 1");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                System.out.println("CEK APPLOVIN VIEWER HIDDEN 1");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null) {
                    final String validationError = data.getStringExtra("validation_error");
                    if (validationError != null) {
                        Log.e("StickerDetailsActivity", "Validation failed:" + validationError);
                    }
                } else {
                    // data is null on this branch, so string concatenation makes the log end in
                    // the text null.
                    Log.e("StickerDetailsActivity", "Validation failed:" + data);
                }
            } else {
                System.out.println("CEK INTERVAL A : "+ StickerApplication.intervalInterstitial + " | COUNT " + StickerApplication.adShownCount);
                // Example: with intervalInterstitial 3 and adShownCount 2, the count becomes 3 and
                // the check below passes. With a count of 0 it becomes 1 and no ad is shown.
                StickerApplication.adShownCount++;
                System.out.println("CEK INTERVAL B : "+ StickerApplication.intervalInterstitial + " | COUNT " + StickerApplication.adShownCount);
                if (StickerApplication.adShownCount >= StickerApplication.intervalInterstitial) {
                    System.out.println("CEK INTERVAL C : "+ StickerApplication.intervalInterstitial + " | COUNT " + StickerApplication.adShownCount);
                    // AdMob is used only while maxTotalAdClick is above currentAdClicks. onCreate
                    // and the banner timer use the same condition, so adView is created only in
                    // that case.
                    if (StickerApplication.adType.equals("admob") && StickerApplication.maxTotalAdClick > StickerApplication.currentAdClicks) {
                        // AdCache.admobInterstitial holds a preloaded ad. When it is absent, one
                        // is requested now and the result goes to AdmobInterstitialLoadCallback
                        // with this activity.
                        if (AdCache.admobInterstitial != null) {
                            interstitialAd = AdCache.admobInterstitial;
                            interstitialAd.show(this);
                            interstitialAd.setFullScreenContentCallback(new AdmobInterstitialCallback(this));
                        } else {
                            //load iklan interstitial
                            AdRequest adRequest = new AdRequest.Builder().build();
                            InterstitialAd.load(this, StickerApplication.admobInterstitialAd, adRequest, new AdmobInterstitialLoadCallback(this));
                        }
                    } else if (StickerApplication.adType.equals("startapp")) {
                        // A new StartAppAd is always created. It is replaced by the cached one
                        // when that one is ready, and it loads itself only when no cached ad
                        // exists. A cached ad that is not ready leads to neither a show nor a
                        // load.
                        startAppInterstitial = new StartAppAd(this);
                        if (AdCache.startAppInterstitial != null) {
                            if (AdCache.startAppInterstitial.isReady()) {
                                startAppInterstitial = AdCache.startAppInterstitial;
                                startAppInterstitial.showAd(new StartAppDisplayListener(this));
                            }
                        } else {
                            startAppInterstitial.loadAd();
                            // Starts a 10 s timer with 250 ms ticks, given this activity, while
                            // startAppInterstitial loads.
                            new StickerDetailsAdTimer(this, 10 * 1000, 250).start();
                        }
                    } else if (StickerApplication.adType.equals("applovin")) {
                        // When ready, the ad is shown and ApplovinInterstitialListener replaces
                        // the loading listener set by loadMaxInterstitial. Otherwise
                        // loadMaxInterstitial destroys it and starts a new load.
                        if (maxInterstitial.isReady()) {
                            maxInterstitial.showAd();
                            maxInterstitial.setListener(new ApplovinInterstitialListener(this));
                        } else {
                            loadMaxInterstitial();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_details);

        adLayout = findViewById(R.id.layoutAd);
        adContainer = findViewById(R.id.ad_view_container);
        adLayoutParams = adLayout.getLayoutParams();
        loadingFrame = findViewById(R.id.frame_loading_pack);
        buttonFrame = findViewById(R.id.frame_button);
        // AdMob with clicks remaining: the banner view is created now and a 60 dp ad row is
        // reserved. The ad itself loads when timeoutTimer fires.
        if (StickerApplication.adType.equals("admob") && StickerApplication.maxTotalAdClick > StickerApplication.currentAdClicks) {
            adView = new AdView(this);
            adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            // Kept for timeoutTimer's onFinish, which reads these metrics to size the adaptive
            // banner.
            display = getWindowManager().getDefaultDisplay();

            int bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            adLayoutParams.height = bannerHeight;
            System.out.println("Banner Height: " + bannerHeight + " | " + adLayoutParams.height);
            adLayout.setLayoutParams(adLayoutParams);
        } else if (StickerApplication.adType.equals("applovin")) {
            System.out.println("CEK INTERVAL " + StickerApplication.intervalInterstitial);
            loadingFrame.setVisibility(View.VISIBLE);
            buttonFrame.setVisibility(View.GONE);

            int bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,getResources().getDisplayMetrics());
            adContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight));

            // Fallback that shows the button after 5250 ms even if no load callback arrives; its
            // 250 ms ticks do nothing.
            new CountDownTimer(5250, 250) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    loadingFrame.setVisibility(View.GONE);
                    buttonFrame.setVisibility(View.VISIBLE);
                    System.out.println("CEK APPLOVIN FINISH");
                }
            }.start();
        }

        // The banner load waits timerLoadBanner milliseconds. The 100 ms ticks do nothing.
        timeoutTimer = new CountDownTimer(StickerApplication.timerLoadBanner, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (StickerApplication.adType.equals("admob") && StickerApplication.maxTotalAdClick > StickerApplication.currentAdClicks) {
                    adView.setAdUnitId(StickerApplication.admobBannerAd);
                    if (adContainer != null) {
                        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    }
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    display.getMetrics(displayMetrics);
                    float density = displayMetrics.density;
                    // getWidth is 0 when the container has not been laid out yet, and in that case
                    // the screen width in pixels is used instead.
                    float adWidthPixels = adContainer.getWidth();

                    if (adWidthPixels == 0) {
                        adWidthPixels = displayMetrics.widthPixels;
                    }

                    // Adaptive banner sizes take dp. For example, 1080 px at density 2.625 gives
                    // 411.43, which the cast truncates to 411.
                    int adWidth = (int) (adWidthPixels / density);
                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(StickerDetailsActivity.this, adWidth);

                    adView.setAdSize(adSize);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);

                    adView.setAdListener(new AdmobBannerListener(StickerDetailsActivity.this));
                } else if (StickerApplication.adType.equals("startapp")) {
                    startAppBanner = new Banner(StickerDetailsActivity.this, new StartAppDetailsBannerListener(StickerDetailsActivity.this));
                    startAppBanner.loadAd();
                } else if (StickerApplication.adType.equals("applovin")) {
                    // The MaxAdView is configured and loaded here but not added to adContainer in
                    // this method.
                    maxBanner = new MaxAdView(StickerApplication.applovinBannerView, StickerDetailsActivity.this);
                    maxBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    maxBanner.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    maxBanner.setListener(new ApplovinBannerListener(StickerDetailsActivity.this));
                    maxBanner.loadAd();
                } else {
                    adLayoutParams.height = 0;
                    adLayout.setLayoutParams(adLayoutParams);
                }
                // Nulling the field lets onBackPressed and the back button skip cancelling a timer
                // that has already finished.
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
        }.start();

        ImageView imgcover = findViewById(R.id.imgcover);
        backButton = findViewById(R.id.backToHome);
        // The cover and title come from static fields of StickerPackAdapter rather than from the
        // intent's stickerPack.
        Glide.with(this).load(StickerPackAdapter.selectedPackPath).into(imgcover);

        TextView textView = findViewById(R.id.txttitle);
        textView.setText(StickerPackAdapter.selectedPackName);

        TextView textSize = findViewById(R.id.txtsizesticker);
        stickerPreview = findViewById(R.id.sticker_preview);
        stickerPack = getIntent().getParcelableExtra("stickerpack");

        // Total size is the sum of each sticker file's length under
        // filesDir/stickers_asset/<identifier>. File.length returns 0 for a missing file, so
        // missing stickers add nothing; for example, files of 40000, 25000 and 35000 bytes give
        // 100000.
        stickerPack.totalSize = 0;
        String packFolder = getFilesDir() + "/stickers_asset/" + stickerPack.identifier;
        for (Sticker sticker : stickerPack.stickers) {
            File localFile = new File(packFolder + "/" + sticker.imageFileName);
            stickerPack.totalSize += localFile.length();
        }

        textSize.setText(Formatter.formatShortFileSize(this, stickerPack.totalSize));
        addButton = findViewById(R.id.add_to_whatsapp);
        alreadyAddedText = findViewById(R.id.already_added_text);
        addButtonContainer = findViewById(R.id.add_to_whatsapp_button);
        recyclerView = findViewById(R.id.recyclerView);
        stickers = stickerPack.stickers;
        stickerPaths = new ArrayList<>();

        stickersFolder = getFilesDir() + "/stickers_asset/" + stickerPack.identifier + "/";
        // Only the first sticker's file is checked. Its existence decides, for the whole pack,
        // whether stickerPaths holds full paths or bare file names, and the same file is shown in
        // the preview.
        File stickerFile = new File(stickersFolder + stickers.get(0).imageFileName);
        Log.d("StickerDetailsActivity", "onCreate: " + stickersFolder + stickers.get(0).imageFileName);
        for (Sticker sticker : stickers) {
            if (!stickerFile.exists()) {
                stickerPaths.add(sticker.imageFileName);
            } else {
                stickerPaths.add(stickersFolder + sticker.imageFileName);
            }
        }

        // Autoplay lets an animated first sticker play in the preview.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.fromFile(stickerFile))
                .setAutoPlayAnimations(true)
                .build();
        stickerPreview.setController(controller);
        stickerAdapter = new StickerAdapter(stickerPaths, this);
        recyclerView.setHasFixedSize(false);
        // A horizontal strip in normal (non-reversed) order.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(stickerAdapter);
        // This path skips onBackPressed, so it cancels the pending banner timer itself before
        // finishing.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                    timeoutTimer = null;
                }
                finish();
            }
        });
        // Sends the pack identifier, this app's content provider authority and the pack name, with
        // request code 200 so onActivityResult can match the reply. If no app handles the action,
        // an "error" toast is shown instead.
        addButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                intent.putExtra("sticker_pack_id", stickerPack.identifier);
                intent.putExtra("sticker_pack_authority", StickerContentProvider.CONTENT_PROVIDER_AUTHORITY);
                intent.putExtra("sticker_pack_name", stickerPack.name);
                try {
                    startActivityForResult(intent, 200);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(StickerDetailsActivity.this, "error", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Sends the same intent as addButtonContainer's listener.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                intent.putExtra("sticker_pack_id", stickerPack.identifier);
                intent.putExtra("sticker_pack_authority", StickerContentProvider.CONTENT_PROVIDER_AUTHORITY);
                intent.putExtra("sticker_pack_name", stickerPack.name);
                try {
                    startActivityForResult(intent, 200);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(StickerDetailsActivity.this, "error", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (maxBanner != null) {
            maxBanner.destroy();
        }
        Hawk.put("destroy", Boolean.TRUE);
        System.out.println("DESTROY DETAILS");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (whatsAppCheckTask != null && !whatsAppCheckTask.isCancelled()) {
            whatsAppCheckTask.cancel(true);
        }
        // Once currentAdClicks reaches maxTotalAdClick, the AdMob banner is dropped and the ad row
        // hidden. adView is then null below, so it is not paused.
        if (StickerApplication.adType.equals("admob") && StickerApplication.maxTotalAdClick <= StickerApplication.currentAdClicks) {
            if (adContainer != null) {
                adView = null;

                adContainer.removeAllViews();
            }
            adContainer.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
        }
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        whatsAppCheckTask = new WhatsAppCheckTask(this);
        whatsAppCheckTask.execute(stickerPack);
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Holds the activity only through a WeakReference. If the activity has been collected,
     * doInBackground returns false and onPostExecute does nothing.
     */
    public static class WhatsAppCheckTask extends AsyncTask<StickerPack, Void, Boolean> {

        public final WeakReference<StickerDetailsActivity> activityRef;

        public WhatsAppCheckTask(StickerDetailsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public Boolean doInBackground(StickerPack... stickerPacks) {
            StickerPack stickerPack = stickerPacks[0];
            Context context = activityRef.get();
            if (context == null) {
                return false;
            }
            String id = stickerPack.identifier;
            boolean whatsAppAdded = false;
            // Any exception from the checks is swallowed and the result stays false, so the add
            // button stays visible.
            try {
                // Checks run only if at least one of the two WhatsApp packages is installed. The
                // result is true only when both whitelist calls return true.
                if (WhatsAppPackageChecker.isPackageInstalled("com.whatsapp", context.getPackageManager()) ||
                        WhatsAppPackageChecker.isPackageInstalled("com.whatsapp.w4b", context.getPackageManager())) {
                    boolean consumerAdded = WhatsAppPackageChecker.isStickerPackWhitelisted(context, id, "com.whatsapp");
                    boolean businessAdded = WhatsAppPackageChecker.isStickerPackWhitelisted(context, id, "com.whatsapp.w4b");
                    if (consumerAdded && businessAdded) {
                        whatsAppAdded = true;
                    }
                }
            } catch (Exception ignored) {
                //do nothing
            }

            return whatsAppAdded;
        }

        @Override
        public void onPostExecute(Boolean isAdded) {
            StickerDetailsActivity activity = activityRef.get();
            if (activity != null) {
                if (isAdded) {
                    activity.addButtonContainer.setVisibility(View.GONE);
                    activity.alreadyAddedText.setVisibility(View.VISIBLE);
                    if (StickerApplication.adType.equals("applovin")) {
                        activity.loadingFrame.setVisibility(View.GONE);
                        activity.buttonFrame.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (StickerApplication.adType.equals("applovin")) {
                        activity.loadMaxInterstitial();
                    }
                    activity.addButtonContainer.setVisibility(View.VISIBLE);
                    activity.alreadyAddedText.setVisibility(View.GONE);
                }
            }
        }

    }
}
