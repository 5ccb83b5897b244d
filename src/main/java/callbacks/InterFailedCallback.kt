package callbacks

import logging.AdLog

/**
 * Runs the caller's onFailed when a game interstitial is not loaded.
 */
class InterFailedCallback(private val onFailed: () -> Unit) : () -> Unit {
    /**
     * The log line comes before onFailed, so it is written even if onFailed throws.
     */
    override fun invoke() {
        AdLog.log("Ad--->loadGameInter onFailed")
        onFailed()
    }
}
