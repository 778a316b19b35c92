/*
 * Receives the Audience Network start-up result and prints whether it succeeded, along with the
 * result's message. Nothing else reacts to the result.
 */
package ads;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.facebook.ads.AudienceNetworkAds;

/**
 * Told when the Audience Network, which AppLovin mediates, has started.
 */
public class AppLovinInitListener implements AudienceNetworkAds.InitListener {

    public final StickerApplication application;

    public AppLovinInitListener(StickerApplication application) {
        this.application = application;
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        // The held application is not read here; only the result's own success flag and message
        // are logged.
        System.out.println("AUDIENCE NETWORK INIT : " + initResult.isSuccess() + " | " + initResult.getMessage());
    }
}
