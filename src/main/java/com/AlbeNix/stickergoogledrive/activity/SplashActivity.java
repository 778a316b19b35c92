package com.AlbeNix.stickergoogledrive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.DreamCompany.cutebaby.R;
import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

import ads.listeners.AppOpenLoadCallback;
import ads.listeners.ConfigLoadListener;

/**
 * The launcher. Once the application's own fetch has chosen the ad network, it loads the sticker
 * data with ConfigLoadListener, whose consent or SDK path ends in proceed().
 */
public class SplashActivity extends AppCompatActivity {

    /** How long the splash waits for the app open ad before it may move on. */
    public static final long OPEN_AD_TIMEOUT = 3000;

    public boolean adDone;
    public boolean timedOut;
    public Intent mainIntent;
    public ConsentInformation consentInformation;
    public ConsentForm consentForm;
    public TextView statusText;
    public View spinnerView;
    public View logoView;
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        statusText = findViewById(R.id.status_text);
        spinnerView = findViewById(R.id.spinner);
        logoView = findViewById(R.id.logo);
        progressView = findViewById(R.id.progress);
        mainIntent = new Intent(this, MainActivity.class);
        loadConfig();
    }

    /**
     * Waits for StickerApplication's fetch, which sets adType, then fetches the data config.
     */
    public void loadConfig() {
        if (StickerApplication.configLoaded) {
            StickerApplication.remoteConfig.fetchAndActivate().addOnCompleteListener(new ConfigLoadListener(this));
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(this::loadConfig, 100);
        }
    }

    /**
     * Opens the main screen. For admob it goes through the app open ad: the main screen opens when
     * both the ad is done and OPEN_AD_TIMEOUT has passed, whichever comes last.
     */
    public static void proceed(final SplashActivity activity, String code) {
        System.out.println("PROCEED " + code + " | " + StickerApplication.adType);
        if (!StickerApplication.adType.equals("admob")) {
            activity.startActivity(activity.mainIntent);
            activity.finish();
            return;
        }
        AppOpenAd.load(activity, StickerApplication.admobOpenAd, new AdRequest.Builder().build(), new AppOpenLoadCallback(activity));
        new CountDownTimer(OPEN_AD_TIMEOUT, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                activity.timedOut = true;
                // An ad still on screen opens the main screen itself when it is dismissed.
                if (activity.adDone) {
                    activity.startActivity(activity.mainIntent);
                    activity.finish();
                }
            }
        }.start();
    }
}
