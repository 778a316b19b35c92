/*
 * Countdown timer that checks the sticker details screen's StartApp interstitial on every tick and
 * once more at the end, and copies it into AdCache whenever it is ready. Because every tick after
 * readiness copies the same object again, the cache may be written many times before the timer
 * ends.
 */
package ads.listeners;

import android.os.CountDownTimer;

import ads.cache.AdCache;
import com.AlbeNix.stickergoogledrive.activity.StickerDetailsActivity;

/**
 * Polls the StartApp interstitial during the countdown and publishes it to
 * AdCache.startAppInterstitial once it reports ready.
 */
public class StickerDetailsAdTimer extends CountDownTimer {

    public final StickerDetailsActivity activity;

    public StickerDetailsAdTimer(StickerDetailsActivity activity, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.startAppInterstitial.isReady()) {
            AdCache.startAppInterstitial = activity.startAppInterstitial;
        }
    }

    /**
     * This final check catches an ad that became ready after the last tick; if it is still not
     * ready, the cache is left unchanged and no later check happens.
     */
    @Override
    public void onFinish() {
        if (activity.startAppInterstitial.isReady()) {
            AdCache.startAppInterstitial = activity.startAppInterstitial;
        }
    }
}
