/*
 * After UMP consent information updates, loads the consent form when one is available and hands
 * the result to the form load listeners. When no form is available, the splash proceeds straight
 * away with tag "2". This is the step between ConfigLoadListener's consent request and
 * ConsentFormLoadSuccessListener.
 */
package ads.listeners;

import com.AlbeNix.stickergoogledrive.activity.SplashActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final SplashActivity activity;

    public ConsentInfoSuccessListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (activity.consentInformation.isConsentFormAvailable()) {
            System.out.println("LOAD KONSEN TERSEDIA");
            UserMessagingPlatform.loadConsentForm(
                    activity,
                    new ConsentFormLoadSuccessListener(activity),
                    new ConsentFormLoadFailureListener(activity)
            );
        } else {
            System.out.println("LOAD KONSEN TIDAK TERSEDIA");
            SplashActivity.proceed(activity, "2");
        }
    }
}
