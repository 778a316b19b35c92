// Stand-in for the AppLovin MAX SDK (not served here): user service.
package com.applovin.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AppLovinUserService {
    public void showConsentDialog(Activity activity, OnConsentDialogDismissListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    public interface OnConsentDialogDismissListener {
        void onDismiss();
    }
}
