// Stand-in for the AppLovin MAX SDK (not served here): SDK configuration (consent dialog never applies).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    public ConsentDialogState getConsentDialogState() {
        return ConsentDialogState.DOES_NOT_APPLY;
    }

    public enum ConsentDialogState {
        UNKNOWN, APPLIES, DOES_NOT_APPLY
    }
}
