/*
 * A custom View base that keeps tube-layout sizing fields and builds the tube colour list. It
 * picks distinct colours from a string-array resource, repeats each four times and shuffles,
 * reshuffling when checkisSame finds the list uniform. onMeasure keeps the stored width and height
 * equal to the measured size.
 */
package app.tubeview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import bls.merge.numbers.puzzle.games.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

open class BaseView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    var mViewWidth: Int = 200
    var mViewHeight: Int = 300
    var totalNumberOfTubes : Int = 3
    var totalRowsOfTubes : Int = 1
    var numberOfColors : Int = 2
    var marginLeft : Float = 0.06f
    val selectPercentage : Float = 0.1f
    var marginTop : Float = 0.2f
    /**
     * Each colour fills one tube of four slots, so n colours give 4n entries, e.g. 2 colours give
     * 8.
     */
    private fun coloradd(newColorList: CopyOnWriteArrayList<Int>): CopyOnWriteArrayList<Int> {
        val cupColors = CopyOnWriteArrayList<Int>()
        for(x in 0 until newColorList.size) {
            cupColors.add(newColorList[x])
            cupColors.add(newColorList[x])
            cupColors.add(newColorList[x])
            cupColors.add(newColorList[x])
        }
        shuffleHelper(cupColors)
        checkisSame(cupColors)
        return cupColors
    }

    fun shuffleHelper(newColorList: CopyOnWriteArrayList<Int>) {
        val millis = System.currentTimeMillis()
        val random = Random(millis)
        newColorList.shuffle(random)
    }

    private fun getColorHElper(
        index: Int,
        numberOfCups: Int,
        colorArray: Array<out String>,
        newColorList: CopyOnWriteArrayList<Int>
    ): CopyOnWriteArrayList<Int> {
        // Recursion base: once numberOfCups distinct colours are collected, they are quadrupled
        // and shuffled.
        if (index == numberOfCups) {
            val list = coloradd(newColorList)
            return list
        }
        // getRandomIndex only returns an index whose colour is not yet in the list, so the
        // collected colours stay distinct.
        val renColor = getRandomIndex(colorArray, newColorList)
        newColorList.add(
            Color.parseColor(
                colorArray[(renColor % colorArray.size)]
            )
        )
        return getColorHElper(index + 1, numberOfCups, colorArray, newColorList)
    }

    // Shuffles again when every checked prefix of whole tubes holds a single colour
    fun checkisSame(newColorList: CopyOnWriteArrayList<Int>) {
        // For 8 entries, slots 0–3 and then 0–7 are tested. Since each prefix starts at 0, all
        // prefixes pass only when the whole list is one colour. An empty list gives count 0, which
        // also triggers the shuffle.
        val count = newColorList.size / 4
        var inde = 0
        var same = 0
        for (x in 0 until count) {
            inde += 4
            val bool = checkisSameHelper(0, inde, newColorList)
            if (bool)
                same++
        }
        if (same == count) {
            shuffleHelper(newColorList)
        }
    }

    fun checkisSameHelper(
        start: Int,
        count : Int,
        newColorList: CopyOnWriteArrayList<Int>
    ): Boolean {
        // The end index count is exclusive, so a one-element range returns true. A start past the
        // end throws IndexOutOfBoundsException.
        val defaultColor = newColorList[start]
        for(x in start+1 until count) {
            if(defaultColor != newColorList[x]) {
                return false
            }
        }
        return true
    }

    /**
     * The default of one cup yields four copies of a single colour, the case where checkisSame
     * always reshuffles.
     */
    fun getColors(numberOfCups:Int = 1): CopyOnWriteArrayList<Int> {
        val colorArray =
            context.resources.getStringArray(R.array.WaterColorArray)
        val newColorList = CopyOnWriteArrayList<Int>()
        return getColorHElper(0, numberOfCups, colorArray, newColorList)
    }

    tailrec fun getRandomIndex(
        colorArray: Array<out String>,
        copyOnWriteArrayList: CopyOnWriteArrayList<Int>
    ): Int {
        // numberOfCups must not exceed the distinct colours in the array, or no unused colour
        // remains and this retry never ends. An empty array makes random() throw.
        val selectedValue = (colorArray.indices).random()
        if (copyOnWriteArrayList.contains(
                Color.parseColor(
                    colorArray[(selectedValue % colorArray.size)]
                )
            )
        ) {
            return getRandomIndex(colorArray, copyOnWriteArrayList)
        }
        return selectedValue
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Replaces the 200 by 300 defaults with the size computed by super.onMeasure.
        mViewWidth = measuredWidth
        mViewHeight = measuredHeight
    }
}
