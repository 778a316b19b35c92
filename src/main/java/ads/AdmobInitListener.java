/*
 * Handles the callback that MobileAds fires once it has started, and prints the application's
 * package name to standard output. The status object it receives is not inspected, so this
 * callback has no effect on which ads load.
 */
package ads;

import com.AlbeNix.stickergoogledrive.config.StickerApplication;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Told when MobileAds has started; the ads themselves load on the screens.
 */
public class AdmobInitListener implements OnInitializationCompleteListener {

    /**
     * This is kept only so the callback can name the package in its log line.
     */
    public final StickerApplication application;

    public AdmobInitListener(StickerApplication application) {
        this.application = application;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        System.out.println("ADMOB INIT : " + application.getPackageName());
    }
}
