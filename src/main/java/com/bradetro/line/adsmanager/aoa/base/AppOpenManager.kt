package com.bradetro.line.adsmanager.aoa.base

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import app.ads3.ActivityTracker
import app.ads3.AppOpenFullScreenCallback
import app.ads3.AppOpenLoadCallback
import app.ads3.IncrementShowCountAction
import appopen.AppOpenState
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Loads one app-open ad and shows it when the app comes to the foreground over a tracked
 * activity. The load time is kept in preferences under loadTimeKey; an ad is fresh for 4 hours.
 */
class AppOpenManager(
    private val application: Application,
    @JvmField val state: AppOpenState,
    private val adUnitId: String,
    private val adRequest: AdRequest
) : ActivityTracker(application), DefaultLifecycleObserver {

    @JvmField
    var appOpenAd: AppOpenAd? = null

    @JvmField
    var isShowingAd = false

    @JvmField
    var showCount = 0

    @JvmField
    var onAdDismissed: (() -> Unit)? = null

    @JvmField
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    @JvmField
    val loadTimeKey = "app_open_load_time"

    init {
        // Watches the whole process, so onStart fires when the app comes to the foreground, not on
        // each activity start.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun isAdAvailable(): Boolean =
        appOpenAd != null && currentTime() - preferences.getLong(loadTimeKey, 0L) < 4 * 3600000L

    fun loadAd() {
        // A fresh ad is kept, not replaced.
        if (isAdAvailable()) return
        AppOpenAd.load(application, adUnitId, adRequest, AppOpenLoadCallback(this))
    }

    override fun onStart(owner: LifecycleOwner) {
        val activity = currentActivity
        // While an ad is on screen, coming to the foreground neither shows nor loads another.
        if (isShowingAd) return
        // With no tracked activity or a stale ad, it loads instead; the new ad can show on the
        // next start.
        if (activity == null || !isAdAvailable()) {
            loadAd()
            return
        }
        val ad = appOpenAd ?: return
        // The callback is set just before each show, so it always refers to the ad being shown.
        ad.setFullScreenContentCallback(AppOpenFullScreenCallback(this, IncrementShowCountAction(this)))
        ad.show(activity)
    }

    companion object {
        @JvmStatic
        fun currentTime(): Long = System.currentTimeMillis()
    }
}
