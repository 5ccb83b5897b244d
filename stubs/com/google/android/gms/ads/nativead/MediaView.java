// Stand-in for Google Mobile Ads' MediaView: no ad media exists here, so it is a plain solid
// coloured box standing where the ad's image or video would be.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x3F, 0x7F, 0xBF));
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x3F, 0x7F, 0xBF));
    }
}
