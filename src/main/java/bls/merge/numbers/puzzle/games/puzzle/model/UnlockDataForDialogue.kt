/*
 * Pairs a number label with a color value for an unlock dialogue.
 */
package bls.merge.numbers.puzzle.games.puzzle.model

import androidx.annotation.Keep

@Keep
data class UnlockDataForDialogue(
    val number: String,
    val color: Int
)
