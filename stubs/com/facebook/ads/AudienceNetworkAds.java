// Stand-in for the Facebook Audience Network SDK (not served here): initialization only.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    public static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder() {
            private InitListener listener;

            @Override
            public InitSettingsBuilder withInitListener(InitListener l) {
                listener = l;
                return this;
            }

            @Override
            public void initialize() {
                initialized = true;
                InitListener l = listener;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (l != null) {
                        l.onInitialized(new InitResult() {
                            @Override
                            public boolean isSuccess() {
                                // In this stub the result always reports success, unlike the
                                // Audience Network SDK, where initialization can fail and
                                // isSuccess() then returns false.
                                return true;
                            }

                            @Override
                            public String getMessage() {
                                return "Initialized";
                            }
                        });
                    }
                });
            }
        };
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    public interface InitSettingsBuilder {
        InitSettingsBuilder withInitListener(InitListener listener);

        void initialize();
    }
}
