package com.bradetro.line.adsmanager

import android.os.SystemClock

/**
 * Spaces out interstitials: the delay is spent once delayMillis have passed since the last show
 * it allowed.
 */
object InterDelayTimer {
    @JvmStatic
    var delayMillis: Long = 30_000L

    private var lastAllowed = 0L

    @JvmStatic
    fun isDelaySpent(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // lastAllowed 0 means nothing has been allowed yet, so the first call passes. A refused
        // call keeps the old mark: with 30 s, allowed at 10 s, refused at 35 s, allowed at 40 s.
        if (lastAllowed != 0L && now - lastAllowed < delayMillis) return false
        lastAllowed = now
        return true
    }
}
