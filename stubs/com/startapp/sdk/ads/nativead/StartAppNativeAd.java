// Stand-in for the StartApp SDK (not served here): loads blank native ads.
package com.startapp.sdk.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> ads = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public boolean loadAd(NativeAdPreferences prefs, AdEventListener listener) {
        int count = prefs == null ? 1 : prefs.getAdsNumber();
        StartAppSDK.deliver(() -> {
            ads.clear();
            for (int i = 0; i < count; i++) {
                // Each requested slot gets a blank ad, with no server request such as the real SDK
                // makes.
                ads.add(new Blank());
            }
            listener.onReceiveAd(this);
        }, () -> listener.onFailedToReceiveAd(this));
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return ads;
    }

    private static class Blank implements NativeAdDetails {
        private final Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        @Override
        public Bitmap getImageBitmap() {
            return bitmap;
        }

        @Override
        public String getTitle() {
            return "Ad";
        }

        @Override
        public String getDescription() {
            return "";
        }

        @Override
        public boolean isApp() {
            return true;
        }

        @Override
        public void registerViewForInteraction(View view) {
            // Clicks do nothing here, where the real SDK opens the ad on click.
            view.setOnClickListener(v -> { });
        }
    }
}
