package com.bradetro.line.adsmanager

import androidx.annotation.Keep

/**
 * One ad unit: the string resource of its AdMob id, the network that serves it and, for native
 * ads, the media aspect ratio and AdChoices corner (NativeAdOptions values).
 */
@Keep
interface ADUnitType {
    /**
     * A string resource id, not the ad id; loaders turn it into the id with context.getString.
     */
    val adUnitIDAM: Int
    val priority: AdsPriority
    val mediaAspectRatio: Int
    val adChoicesPlacement: Int
}
