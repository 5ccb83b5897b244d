/*
 * Random-value and label helpers kept in one object with shared, mutable minNumber and maxNumber
 * bounds. Numbers are powers of two whose exponent is drawn between the bit lengths of those
 * bounds, so decideMinAndMax or getRandomNumber sets the bounds before a draw. The string helpers
 * shorten large values with a unit suffix.
 */
package bls.merge.numbers.puzzle.crossmathgame.utils.extra

import android.content.Context

import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import app.util.formatNumber

import bls.merge.numbers.puzzle.games.lorleLor.utils.mode.LorleLorDot

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.random.Random

@Keep
object LorleLorColorExtra {

    /**
     * position is used as a color resource id, so an unknown id throws.
     */
    fun  getRandomColorForLorleLor(context: Context, position: Int) : Int
    {
        return ContextCompat.getColor(context, position)
    }

    /**
     * Builds 2^i from a drawn exponent: bounds 2 and 128 give i in 1..7, and i = 1 also yields 2
     * because the loop starts at 2. With flag set, a draw equal to maxNumber is retried up to 10
     * times.
     */
    private fun generateNumber(maxNumber: Long, minNumber: Long, flag: Boolean, depth: Int): Long {
        val endIndex = getEndOfRange(maxNumber)
        val i = generateRandomNumber(getEndOfRange(minNumber), endIndex, 0.1)
        var output = 2L
        for (j in 2..i) {
            output *= 2L
        }

        if (output == maxNumber && flag && depth < 10) {
            return generateNumber(maxNumber, minNumber, flag, depth+1)
        }
        return output
    }

    /**
     * Returns the smallest n with 2^n >= value: 128 and 100 both give 7, and values of 1 or less
     * give 0.
     */
    private fun getEndOfRange(value: Long): Int {
        var count = 0
        var v = 1L

        while (v < value) {
            v *= 2L
            count++
        }
        return count
    }

    var minNumber = 2L
    var maxNumber = 128L
    val numberBlackList = mutableListOf("256","512","1024","8192","16K","65K","8M")
    /**
     * mBest must parse as a Long. Scores up to 1024 keep 2..128. Below 131072, each digit past
     * three doubles both bounds, so "5000" gives 4..256. From 131072 up, the bounds get three
     * doublings plus one per doubling of 131072 that stays below the score, so 300000 gives
     * 64..4096.
     */
    fun  decideMinAndMax(mBest :String)
    {
        maxNumber = 128
        minNumber = 2

        if (mBest.toLong() > 1024 && mBest.toLong() < 131072){
            val length = mBest.length
            for (i in 3 until length) {
                maxNumber *= 2
                minNumber *= 2
            }
        }else if(mBest.toLong() >= 131072 ) {
            val length = 131072L.toString().length
            for (i in 3 until length) {
                maxNumber *= 2
                minNumber *= 2
            }
            var mm =  131072L
            while (mm < mBest.toLong()){
                maxNumber *= 2
                minNumber *= 2
                mm *= 2
            }
        }
    }


    // Exponentially distributed value folded into the range [min, max]
    fun generateRandomNumber(min: Int, max: Int, qFactor: Double): Int {
        // With factor 0.1, min 1, max 7 and a uniform draw of 0.5, q is about 6.93, and 6 % 7 + 1
        // gives 7. max must be at least min, because max = min - 1 makes the modulo divide by
        // zero.
        val factor = if (qFactor == 0.0) 0.3 else qFactor
        val range = (max - min) + 1
        val q = -Math.log(Random.nextDouble())/factor


        return q.toInt()%range + min
    }

    /**
     * Rounds the total of the numbers up to a power of two, at least 2: 3 + 5 gives 8, 9 gives 16
     * and an empty list gives 2. Each number must be a non-null Long for the cast.
     */
    fun  generateSumNumber(lines : CopyOnWriteArrayList<LorleLorDot>) : Long
    {
        var sum = 0L
        for (i in lines){
            sum += i.number as Long
        }
        var sumValue = 2L

        while(sumValue < sum)
        {
            sumValue *= 2
        }
        return sumValue
    }


    /**
     * Both arguments are ignored. The bounds come from UnlockValues.INSTANCE, and retries are off.
     */
    fun getRandomNumber(dots : Array<Array<LorleLorDot>>?, unlockValues: UnlockValues) : Long
    {
        maxNumber = UnlockValues.INSTANCE.unlockMaxNumber
        minNumber = UnlockValues.INSTANCE.unlockMinNumber
        return generateNumber(maxNumber,minNumber,false,0)
    }

    fun isNumberBlack(number : String) : Boolean
    {
        if (numberBlackList.contains(number))
        {
            return true
        }
        return false
    }


    /**
     * Values from 10000 up are divided by the matching power of 1000 and get a one-character unit,
     * so 25000 shows as 25 followed by the thousands suffix.
     */
    fun getNumberString(number : Long) : String
    {
        if (number<10000)
            return number.toString()+""
        else if (number<1000000)
            return (number/1_000).toInt().toString() + 75.toChar()
        else if (number<1000000000)
            return (number/1_000_000).toInt().toString() + 77.toChar()
        else if (number<1000000000000)
            return (number/1_000_000_000).toInt().toString() + 66.toChar()
        else if (number<1000000000000000)
            return (number/1_000_000_000_000).toInt().toString() + 97.toChar()
        else if (number<1000000000000000000)
            return (number/1_000_000_000_000_000).toInt().toString() + 98.toChar()
        else
            return (number/1_000_000_000_000_000_000).toInt().toString() + 99.toChar()
    }

    /**
     * Keeps full digits below a million, and each higher bracket divides by one power of 1000. For
     * example, 2,500,000 becomes 2500, formatted, plus "K".
     */
    fun getNumberStringForScoreMessage(number: Long): String {
        var data: String
        var ext: String

        when {
            number < 1_000_000 -> {
                data = (number).formatNumber()
                ext = ""
            }
            number < 1_000_000_000 -> {
                data = (number / 1_000).toInt().formatNumber()
                ext = "K"
            }
            number < 1_000_000_000_000 -> {
                data = (number / 1_000_000).toInt().formatNumber()
                ext = "M"
            }
            number < 1_000_000_000_000_000 -> {
                data = (number / 1_000_000_000).toInt().formatNumber()
                ext = "B"
            }
            else -> {
                data = (number / 1_000_000_000_000).toInt().formatNumber()
                ext = "a"
            }
        }
        return data + ext
    }


    /**
     * Returns the largest power of two not above mMaxNumber: 100 gives 64 and 64 gives 64. Inputs
     * below 2 give 1, because the starting 2 is halved once.
     */
    fun manageNumber(mMaxNumber: Long): Long {
        var v = 2L
        while (v < mMaxNumber) {
            v = v shl 1
        }
        if (v > mMaxNumber) {
            v = v shr 1
        }
        return v
    }

}
