/*
 * Loads one banner ad into a given AdView and makes its container visible once an ad arrives.
 * loadAd sets the unit id, chooses a size, attaches a listener and requests an ad, reusing a
 * single AdRequest across calls. destroy hides the container and tears the AdView down, but only
 * after loadAd has built a request.
 */
package app.ads

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import base.HostContext
import logging.AdLog

import bls.merge.numbers.puzzle.games.R

internal class AdapterBannerAd(ctx: HostContext, private val adContainer: FrameLayout, private val adView: AdView) {

    private val context: Context = ctx

    private var adRequest: AdRequest? = null


    fun loadAd() {
        val logger = AdLog.logger
        logger.log("Ad--->  AdapterBannerAd(Log) ------------- > loading()")
        val adUnitId = context.getString(R.string.adaptivebanner)
        adView.setAdUnitId(adUnitId)
        // On API 30 and above the size is an anchored adaptive banner sized in dp for the current
        // orientation; older versions get the fixed standard banner size.
        val adSize: AdSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager: WindowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val windowMetrics = windowManager.currentWindowMetrics
            val bounds: Rect = windowMetrics.getBounds()
            var adWidthPixels: Float = adContainer.width.toFloat()
            // The container reports width 0 before it is laid out, so the full window width is
            // used instead.
            if (adWidthPixels == 0f) {
                adWidthPixels = bounds.width().toFloat()
            }
            val density: Float = context.resources.displayMetrics.density
            // Converts pixels to dp and truncates, e.g. 1080 px at density 2.75 gives 392.7, so
            // 392 dp.
            val adWidth = (adWidthPixels / density).toInt()
            val s: AdSize =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
            s
        } else {
            AdSize.BANNER
        }
        adView.setAdSize(adSize)
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // The container becomes visible only after an ad has actually loaded.
                adContainer.setVisibility(View.VISIBLE)
                AdLog.logger.log("Ad---> AdapterBannerAd(Log) ------------- > onAdLoaded")
            }

            override fun onAdClicked() {
                AdLog.logger.log("Ad---> AdapterBannerAd(Log) ------------- > onAdClicked")
            }

            override fun onAdClosed() {
                AdLog.logger.log("Ad---> AdapterBannerAd(Log) ------------- > onAdClosed")
            }

        })
        // Start loading the ad in the background.
        if (adRequest == null) {
            adRequest = AdRequest.Builder().build()
            logger.log("AdapterBannerAd(Log) ------------- > generate ad request")
        }
        adView.loadAd(adRequest!!)
    }

    fun destroy() {
        // A null request means loadAd never ran, so there is nothing to hide or destroy.
        if (adRequest == null) return
        // Any exception from hiding, pausing or destroying the view is swallowed.
        try {
            adContainer.setVisibility(View.GONE)
            adView.pause()
            adView.destroy()
        } catch (ignored: Exception) {
        }
    }
}
