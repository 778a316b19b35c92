/*
 * Listener for the main activity's AppLovin MAX interstitial. A loaded ad sets interstitialLoaded
 * on the activity, and a failed load or display reloads maxInterstitial after five seconds, again
 * after every failure. All other events are ignored.
 */
package ads.listeners;

import android.os.CountDownTimer;

import com.AlbeNix.stickergoogledrive.activity.MainActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxRetryAdListener implements MaxAdViewAdListener {

    public final MainActivity activity;

    public MaxRetryAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // This class only ever sets the flag to true; nothing here sets it back.
        activity.interstitialLoaded = true;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Ticks are empty, so the timer only delays the reload by five seconds.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                activity.maxInterstitial.loadAd();
            }
        }.start();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                activity.maxInterstitial.loadAd();
            }
        }.start();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }
}
