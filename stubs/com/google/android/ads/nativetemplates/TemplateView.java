// Stand-in for the Google native ad templates (not served here): shows the headline in a plain TextView.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;
    private TextView headline;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The real template also binds the icon, body, advertiser, rating, call to action and media.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        if (headline == null) {
            headline = new TextView(getContext());
            addView(headline);
        }
        headline.setText(nativeAd == null ? "" : nativeAd.getHeadline());
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
