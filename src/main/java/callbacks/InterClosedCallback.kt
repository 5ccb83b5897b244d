package callbacks

import logging.AdLog

/**
 * Runs the caller's onClosed when a shown game interstitial is dismissed.
 */
class InterClosedCallback(private val onClosed: () -> Unit) : () -> Unit {
    /**
     * The log line comes before onClosed, so it is written even if onClosed throws.
     */
    override fun invoke() {
        AdLog.log("Ad--->loadGameInter onClosed")
        onClosed()
    }
}
