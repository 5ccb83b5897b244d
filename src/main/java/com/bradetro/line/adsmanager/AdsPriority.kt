package com.bradetro.line.adsmanager

/**
 * Which network serves an ad unit, and in what order.
 */
enum class AdsPriority {
    /**
     * ADMOB is the default of every ADUnitPlacements entry.
     */
    ADMOB,
    FACEBOOK,
    ADMOB_FACEBOOK
}
