package com.bradetro.line.adsmanager

import androidx.annotation.Keep
import bls.merge.numbers.puzzle.games.R

/**
 * The app's ad units. Native units ask for any media aspect ratio (1) with AdChoices top right (1).
 */
@Keep
enum class ADUnitPlacements(
    override val adUnitIDAM: Int,
    override val priority: AdsPriority = AdsPriority.ADMOB,
    override val mediaAspectRatio: Int = 1,
    override val adChoicesPlacement: Int = 1
) : ADUnitType {
    /**
     * Both native entries resolve to the same AdMob id, and every entry defaults to ADMOB.
     */
    Native(R.string.native_am),
    MM_LANGUAGE_NATIVE_AD(R.string.native_am),
    SPLASH_SCREEN_INTERSTITIAL(R.string.inter_am),
    REWARDED_VIDEO_SIGNATURE_AD(R.string.rewarded_am)
}
