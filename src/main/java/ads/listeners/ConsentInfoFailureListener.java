/*
 * When the UMP consent information request fails, logs the error and continues the splash start-up
 * with tag "3" without showing any consent form.
 */
package ads.listeners;

import com.AlbeNix.stickergoogledrive.activity.SplashActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final SplashActivity activity;

    public ConsentInfoFailureListener(SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        System.out.println("LOAD KONSEN FAIL 1 " + formError);

        SplashActivity.proceed(activity, "3");
    }
}
