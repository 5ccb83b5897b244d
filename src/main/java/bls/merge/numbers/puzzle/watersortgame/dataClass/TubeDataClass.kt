/*
 * Holds one tube's colors in a copy-on-write list created on first use; colorFilled is the list
 * size, and getNumberOfColorSame measures the run of equal colors under a chosen top entry.
 */
package bls.merge.numbers.puzzle.watersortgame.dataClass

import androidx.annotation.Keep
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min

@Keep
open class TubeDataClass {
    val colorArray: CopyOnWriteArrayList<Int> by lazy { CopyOnWriteArrayList() }
    val colorFilled: Int
        get() = colorArray.size

    // Counts the entries below the top one that share its color, capped at limit - 1
    fun getNumberOfColorSame(allowToFilled: Int = colorArray.size, limit: Int): Int {
        // An empty tube (default bound 0) returns 0 here instead of indexing at -1.
        if (allowToFilled <= 0) return 0
        var count=0
        val pivot = allowToFilled.minus(1)
        val integer = colorArray[pivot]
        for (i in (0 until pivot).reversed()){
            if (integer==colorArray[i]){
                count++
            }
            else
                break
        }
        // With colors [1,2,2,2] and limit 3, pivot is 3, two matches are counted before index 0
        // breaks the run, and min(2, 2) gives 2.
        return min(count, limit - 1)
    }

}
