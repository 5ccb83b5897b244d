package app.clicks

import android.app.Activity
import android.content.Context
import app.promo.loadRewardedVideoAd

/**
 * The rewarded video the 2248 double-number dialog offers instead of paying jewels
 * (GameDialogClickListener): it loads through the app's rewarded-video placement
 * (AppUtilsKt.loadRewardedVideoAd), which keeps the ad ready for the app to show.
 */
class JewelsManager(private val context: Context) {
    /**
     * Outside an activity context nothing loads and no error is raised.
     */
    fun loadRewardedAd() {
        (context as? Activity)?.loadRewardedVideoAd()
    }
}
