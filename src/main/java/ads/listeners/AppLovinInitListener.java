/*
 * Continues the splash start-up after the AppLovin SDK finishes initializing, and shows AppLovin's
 * consent dialog first when consent applies. Each path calls SplashActivity.proceed once, with its
 * own tag: "6" after the dialog is dismissed, "7" when consent does not apply, and "8" otherwise.
 */
package ads.listeners;

import com.AlbeNix.stickergoogledrive.activity.SplashActivity;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinUserService;

public class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {

    public final SplashActivity activity;

    public AppLovinInitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
        // AppLovin SDK is initialized
        if (configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
            System.out.println("CEK FIREBASE 4");
            final AppLovinSdk sdk = AppLovinSdk.getInstance(activity.getApplicationContext());
            // On this path proceed is deferred until the user dismisses the dialog, so the splash
            // waits on user input here.
            sdk.getUserService().showConsentDialog(activity, new AppLovinUserService.OnConsentDialogDismissListener() {
                @Override
                public void onDismiss() {
                    System.out.println("CEK FIREBASE 5");
                    SplashActivity.proceed(activity, "6");

                }
            });
        } else if (configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY) {
            System.out.println("CEK FIREBASE 6");
            SplashActivity.proceed(activity, "7");
        } else {
            System.out.println("CEK FIREBASE 7");
            // Consent dialog state is AppLovinSdkConfiguration.ConsentDialogState.UNKNOWN
            SplashActivity.proceed(activity, "8");
        }
    }
}
