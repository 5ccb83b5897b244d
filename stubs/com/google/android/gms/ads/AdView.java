// Stand-in for Google Mobile Ads' AdView (banner): there is no ad server here, so loading shows
// a solid coloured box of the banner's size with the word "Ad" in it, on the main looper, and
// then tells the AdListener that the ad loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private TextView placeholder;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                showPlaceholder();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    private void showPlaceholder() {
        if (placeholder == null) {
            placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(Color.rgb(0x3F, 0x7F, 0xBF));
            addView(placeholder);
        }
        placeholder.setLayoutParams(new FrameLayout.LayoutParams(
                adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext()),
                Gravity.CENTER));
    }

    /** Nothing plays in the placeholder, so pausing has nothing to stop. */
    public void pause() {
    }

    /** Drops the shown ad; a load still on its way shows nothing. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
        placeholder = null;
    }
}
