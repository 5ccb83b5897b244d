// Stand-in for Google Mobile Ads' FullScreenContentCallback: the events a shown full-screen ad
// reports; the stand-in ads call shown, then dismissed (or failed-to-show for a reused ad).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
