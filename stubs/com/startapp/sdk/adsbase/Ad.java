// Stand-in for the StartApp SDK (not served here): ad base class.
package com.startapp.sdk.adsbase;

public class Ad {
}
