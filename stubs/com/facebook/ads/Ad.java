// Stand-in for Audience Network's Ad: what every stand-in ad (here only InterstitialAd) is, as
// handed to its listener.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
