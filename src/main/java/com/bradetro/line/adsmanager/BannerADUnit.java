package com.bradetro.line.adsmanager;

import androidx.annotation.Keep;

import adsdk.BannerAdSize;

/**
 * Kept from code shrinking. Each ad unit exposes a read-write banner size.
 */
@Keep
public interface BannerADUnit extends ADUnitType {
    BannerAdSize getAdSizeAM();

    void setAdSizeAM(BannerAdSize adSize);
}
