/*
 * Bundles a game snapshot: tube count, rows per tube, each tube's color list and the undo history
 * as lists of integer pairs.
 */
package bls.merge.numbers.puzzle.watersortgame.dataClass

import androidx.annotation.Keep
import java.util.concurrent.CopyOnWriteArrayList

@Keep
data class saveData (val totalNumberOfTubes : Int,  val totalRowsOfTubes: Int, val colorArray : CopyOnWriteArrayList<CopyOnWriteArrayList<Int>>, val undoList : CopyOnWriteArrayList<CopyOnWriteArrayList<Pair<Int,Int>>>)
