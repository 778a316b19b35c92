package ads.listeners;

import android.os.CountDownTimer;

import ads.cache.AdCache;
import com.AlbeNix.stickergoogledrive.activity.MainActivity;

/**
 * Same polling as the sticker details timer, but for MainActivity. It publishes the StartApp
 * interstitial to AdCache.startAppInterstitial once it is ready.
 */
public class InterstitialReadyTimer extends CountDownTimer {

    public final MainActivity activity;

    public InterstitialReadyTimer(MainActivity activity,final long millisInFuture,final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.startAppInterstitial.isReady()) {
            AdCache.startAppInterstitial = activity.startAppInterstitial;
        }
    }

    @Override
    public void onFinish() {
        if (activity.startAppInterstitial.isReady()) {
            AdCache.startAppInterstitial = activity.startAppInterstitial;
        }
    }
}
