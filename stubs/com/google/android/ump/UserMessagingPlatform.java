// Stand-in for the Google UMP consent SDK (not served here): consent is not required unless a test sets consentRequired.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    public static boolean consentRequired;

    public static boolean obtained;
    private static final ConsentInformation INFO = new ConsentInformation() {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            // Always reports success and never calls onFailure, while UMP contacts its server and
            // can fail.
            post(() -> {
                if (onSuccess != null) {
                    onSuccess.onConsentInfoUpdateSuccess();
                }
            });
        }

        @Override
        public boolean isConsentFormAvailable() {
            return consentRequired;
        }

        @Override
        public int getConsentStatus() {
            if (!consentRequired) {
                return ConsentStatus.NOT_REQUIRED;
            }
            return obtained ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
        }
    };

    private UserMessagingPlatform() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFO;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        // The form shows nothing: show marks consent obtained and reports dismissal with no error,
        // where UMP waits for the user.
        ConsentForm form = (activity, listener) -> post(() -> {
            obtained = true;
            if (listener != null) {
                listener.onConsentFormDismissed(null);
            }
        });
        post(() -> onSuccess.onConsentFormLoadSuccess(form));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
