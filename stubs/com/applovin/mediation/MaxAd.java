// Stand-in for the AppLovin MAX SDK (not served here): ad.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
