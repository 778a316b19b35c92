/*
 * Handles a loaded UMP consent form: it is stored on the splash activity and shown if consent is
 * still required. Each dismissal loads a fresh form with new listeners, so this method runs again
 * until the status is no longer REQUIRED; it then proceeds with tag "4". A load failure during
 * that loop goes to ConsentFormLoadFailureListener instead.
 */
package ads.listeners;

import androidx.annotation.Nullable;

import com.AlbeNix.stickergoogledrive.activity.SplashActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentFormLoadSuccessListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    public final SplashActivity activity;

    public ConsentFormLoadSuccessListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        System.out.println("LOAD KONSEN " + consentForm);
        activity.consentForm = consentForm;
        // The status comes from the consentInformation that ConfigLoadListener set up, so that
        // request must have finished before this runs.
        if (activity.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            consentForm.show(
                    activity,
                    new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(@Nullable FormError formError) {
                            // Reload the form to re-check the consent status
                            UserMessagingPlatform.loadConsentForm(
                                    activity,
                                    new ConsentFormLoadSuccessListener(activity),
                                    new ConsentFormLoadFailureListener(activity)
                            );
                        }
                    }
            );
        } else {
            SplashActivity.proceed(activity, "4");
        }
    }
}
