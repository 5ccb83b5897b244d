/*
 * Holds a native ad and, unless the user is subscribed, inflates an ad view, binds the ad into it
 * and shows it in a given container, counting each display.
 */
package com.bradetro.line.adsmanager

import app.ads.NativeAdUtils
import app.ads.RemoteConfigKt.isSubscribed
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import logging.AdLog
import com.google.android.gms.ads.nativead.NativeAdView as AdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd as NativeAdLoadResult

@Keep
data class NativeAdPair(
    var nativeAM: NativeAdLoadResult? = null
) {


    /**
     * Incremented once per posted bind, so repeated populate calls on the same pair raise it each
     * time.
     */
    var populateTime:Int = 0


    /**
     * Does nothing if subscribed, if no ad is held, or if inflation or the layout is null; the
     * view swap is posted, so it happens after this returns.
     */
    fun populate(context: Context, contentAd: Int, layout: FrameLayout?){

        if(isSubscribed(context)){
            return
        }


        if(nativeAM!=null) {
            val adView: AdLoadCallback? = NativeAdUtils.inflateAdView(context, contentAd)
            adView?.let { adViewItem ->

                layout?.let { nativeLayout ->

                    nativeLayout.post{
                        populateTime++

                        AdLog.log("Ad---> nativeAd populate")
                        // Clears earlier content so the container shows only this ad view.
                        nativeLayout.removeAllViews()
                        NativeAdUtils.bindNativeAdView(nativeAM!!, adViewItem)
                        nativeLayout.addView(adViewItem)
                        nativeLayout.visibility = View.VISIBLE
                    }

                }

            }
        }


    }

    fun isLoaded(): Boolean {
        return nativeAM != null
    }

}
