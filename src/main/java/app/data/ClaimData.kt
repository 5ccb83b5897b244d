package app.data

import java.io.Serializable

/**
 * The rewards a finished water-sort level queued (app.ads2.CompleteGameDialogFragment), handed to
 * app.ads2.ClaimFragment under "CLAIMDATA". Each entry is a Pair of (reward kind 1..4, amount or
 * unlock index): 1 jewels, 2 hints, 3 a theme, 4 a bottle. The list is taken as the dialog queued
 * it, whatever element type its caller declared.
 */
class ClaimData(rewards: ArrayList<*>) : Serializable {
    /**
     * Unchecked: a wrong element type fails only when an entry is read as a Pair.
     */
    @Suppress("UNCHECKED_CAST")
    val rewards: ArrayList<Pair<Int, Int>> = rewards as ArrayList<Pair<Int, Int>>
}
