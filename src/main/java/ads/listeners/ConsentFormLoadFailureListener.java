/*
 * When the UMP consent form fails to load, logs the error and continues the splash start-up with
 * tag "5", so a form load failure does not stop the app from moving on.
 */
package ads.listeners;

import com.AlbeNix.stickergoogledrive.activity.SplashActivity;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentFormLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {

    public final SplashActivity activity;

    public ConsentFormLoadFailureListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        System.out.println("LOAD KONSEN FAIL " + formError);
        SplashActivity.proceed(activity, "5");
    }
}
