// Stand-in for the Google Mobile Ads SDK (not served here): response info.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return getClass().getName();
    }
}
