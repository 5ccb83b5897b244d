/*
 * Holds the shared range of tile values that can spawn, picks random powers of two inside it, and
 * turns numbers into short labels and colors. minValue and maxValue are mutable state shared by
 * callers: updateUnlockRange widens them from a reached number, while generateRandomNumber resets
 * them before every pick, so a range set by updateUnlockRange does not survive a later
 * generateRandomNumber call. randomPowerOfTwo turns bounds into exponents through countDoublings
 * and draws between them.
 */
package app.game

import ads.internal.DefaultModeValues
import android.content.Context
import android.graphics.Color
import app.board.TubeShape
import app.netutil.NetworkUtils
import bls.merge.numbers.puzzle.games.R
import java.math.BigInteger
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.ln
import kotlin.random.Random

object NumberUtils {
    var minValue: BigInteger = BigInteger("2")
    var maxValue: BigInteger = BigInteger("128")
    val unitLabels = listOf("256", "512", "1024", "8192", "16K", "65K", "8M")

    // The names the board and the tiles read these by.
    val unlockMin get() = minValue
    val unlockMax get() = maxValue
    /**
     * The same list object as unitLabels, not a copy.
     */
    @JvmField val blackTextLabels = unitLabels
    val base: BigInteger = BigInteger("2")

    fun getNumberColor(context: Context, number: BigInteger) = colorFor(context, number)

    /**
     * Returns the smallest power of two at or above the sum of all counts, never below 2: counts
     * summing to 100 give 128, and an empty list gives 2.
     */
    fun generateSumNumber(lines: CopyOnWriteArrayList<TubeShape>): BigInteger {
        var total = BigInteger.ZERO
        for (s in lines) {
            total += s.count
        }
        var n = BigInteger("2")
        while (n < total) {
            n *= BigInteger("2")
        }
        return n
    }

    /**
     * Largest power of two not above number, e.g. 100 climbs to 128 and steps back to 64, while 64
     * returns itself; number 1 returns 1.
     */
    fun getMergeNumber(number: BigInteger): BigInteger {
        var n = BigInteger("2")
        while (n < number) {
            n = n shl 1
        }
        if (n > number) {
            n = n shr 1
        }
        return n
    }

    /** lower ile upper arasında rastgele bir 2'nin kuvveti üretir; avoidUpper açıksa upper çıktığında en fazla 10 kez yeniden dener. */
    fun randomPowerOfTwo(upper: BigInteger, lower: BigInteger, avoidUpper: Boolean, attempt: Int): BigInteger {
        val bitsLow = countDoublings(upper)
        val bitsHigh = countDoublings(lower)
        val span = bitsLow - bitsHigh + 1
        val decay = 0.1
        // An exponential draw with mean 10 folded by modulo into 0..span-1; with upper 128 and
        // lower 2, span is 7 and the result lies in 2..128.
        val skip = (-ln(Random.nextDouble()) / decay).toInt() % span
        val levelBits = bitsHigh + skip
        var n = BigInteger("2")
        // Runs levelBits-1 times, so n ends as 2 to the power levelBits; a levelBits of 0 or 1
        // leaves n at 2.
        for (step in 2..levelBits) {
            n *= BigInteger("2")
        }
        if (n == upper && avoidUpper && attempt < 10) {
            return randomPowerOfTwo(upper, lower, avoidUpper, attempt + 1)
        }
        return n
    }

    fun generateRandomNumber(
        lines: Array<Array<TubeShape>>?,
        unlockValues: UnlockValue,
    ): BigInteger {
        // Resets the range to the GameConstants bounds on every call, replacing any earlier
        // updateUnlockRange result.
        maxValue = GameConstants.VALUE_128
        minValue = GameConstants.VALUE_2
        if (lines == null) {
            return randomPowerOfTwo(maxValue, minValue, false, 0)
        }
        val counts = ArrayList<BigValue>()
        val dimensions = DefaultModeValues.dimensions
        val columns = dimensions[1]
        val rows = dimensions[2]
        // Tallies how often each cell count occurs over rows × columns taken from
        // DefaultModeValues.dimensions; a null cell fails at count!!.
        for (row in 0 until rows) {
            for (col in 0 until columns) {
                val count = lines[row]?.get(col)?.count
                val existing = counts.firstOrNull { it.value == count }
                if (existing != null) existing.count++ else {
                    val entry = BigValue(count!!)
                    counts.add(entry)
                }
            }
        }
        // Upper stays allowed only when maxValue sits on the board once or twice; when it is
        // absent or on three or more cells the avoiding draw is used.
        for (entry in counts) {
            if (entry.value == maxValue && entry.count < 3) {
                return randomPowerOfTwo(maxValue, minValue, false, 0)
            }
        }
        return randomPowerOfTwo(maxValue, minValue, true, 0)
    }

    /**
     * Always restarts from 128 and 2, so calls do not build on each other; a non-numeric str
     * throws NumberFormatException.
     */
    fun updateUnlockRange(str: String) {
        maxValue = BigInteger("128")
        minValue = BigInteger("2")
        val threshold = BigInteger("131072")
        val value = BigInteger(str)
        // Doubles both bounds once per digit past three: "2048" gives 256 and 4, "16384" gives 512
        // and 8; values at or below 1024 keep 128 and 2.
        if (value > BigInteger("1024") && value < threshold) {
            for (i in 3 until str.length) {
                maxValue = maxValue.multiply(BigInteger("2"))
                minValue = minValue.multiply(BigInteger("2"))
            }
            return
        }
        // First applies the three doublings for the six digits of 131072, then one more each time
        // foldEnd doubles, so 262144 yields 2048 and 32.
        if (value >= threshold) {
            var foldEnd = threshold
            for (i in 3 until foldEnd.toString().length) {
                maxValue = maxValue.multiply(BigInteger("2"))
                minValue = minValue.multiply(BigInteger("2"))
            }
            while (foldEnd < value) {
                maxValue = maxValue.multiply(BigInteger("2"))
                minValue = minValue.multiply(BigInteger("2"))
                foldEnd = foldEnd.multiply(BigInteger("2"))
            }
        }
    }

    /** 1'den başlayıp hedefe ulaşana kadar yapılan 2 ile çarpma sayısını döner (örn. countDoublings(1024) = 10). */
    fun countDoublings(target: BigInteger): Int {
        var n = BigInteger("1")
        var steps = 0
        // A target of 1 or less gives 0, and a non-power rounds up, so 100 gives 7.
        while (n < target) {
            n *= BigInteger("2")
            steps++
        }
        return steps
    }

    fun formatNumber(number: BigInteger): String {
        return when {
            // The leftover of each division is dropped, so every band shows a whole count of its
            // suffix unit.
            number < ThousandPowers.MILLION -> NetworkUtils.formatNumber(number) + ""
            number < ThousandPowers.BILLION -> NetworkUtils.formatNumber(number / (ThousandPowers.TEN_THOUSAND / BigInteger.TEN)) + "K"
            number < ThousandPowers.TRILLION -> NetworkUtils.formatNumber(number / ThousandPowers.MILLION) + "M"
            number < ThousandPowers.QUADRILLION -> NetworkUtils.formatNumber(number / ThousandPowers.BILLION) + "B"
            // Trilyon: küçük harf "a"
            else -> NetworkUtils.formatNumber(number / ThousandPowers.TRILLION) + "a"
        }
    }

    /** Tam sayıyı son ekli kompakt yazıya çevirir. */
    fun format(number: BigInteger): String {
        val myThousandConst = ThousandPowers.TEN_THOUSAND
        // Unlike formatNumber, the raw number is shown only below TEN_THOUSAND.
        if (number < myThousandConst) {
            return number.toString() + ""
        }
        if (number < ThousandPowers.MILLION) {
            // Like formatNumber, divides by TEN_THOUSAND / 10 in this band, but uses toString
            // instead of NetworkUtils.formatNumber.
            return (number / (myThousandConst / BigInteger.TEN)).toString() + 75.toChar()
        }
        // Milyon (bin bin): büyük harf "M"
        if (number < ThousandPowers.BILLION) {
            return "${(number / ThousandPowers.MILLION).toInt()}${'M'.code.toChar()}"
        }
        // Milyar (bin bin bin): büyük harf "B"
        if (number < ThousandPowers.TRILLION) {
            return "${(number / ThousandPowers.BILLION).toInt()}${'B'.code.toChar()}"
        }
        return if (number < ThousandPowers.QUADRILLION) {
            "${(number / ThousandPowers.TRILLION).toInt()}${'a'.code.toChar()}"
        } else if (number < ThousandPowers.QUINTILLION) {
            "${(number / ThousandPowers.QUADRILLION).toInt()}${'b'.code.toChar()}"
        } else if (number < ThousandPowers.SEXTILLION) {
            "${(number / ThousandPowers.QUINTILLION).toInt()}${'c'.code.toChar()}"
        } else if (number < ThousandPowers.SEPTILLION) {
            "${(number / ThousandPowers.SEXTILLION).toInt()}${'d'.code.toChar()}"
        } else if (number < ThousandPowers.OCTILLION) {
            "${(number / ThousandPowers.SEPTILLION).toInt()}${'e'.code.toChar()}"
        } else {
            "${(number / ThousandPowers.OCTILLION).toInt()}${'f'.code.toChar()}"
        }
    }

    /** Değere göre renk döner: 2'nin üssü, renk dizisi uzunluğuna göre mod alınarak seçilir. */
    fun colorFor(context: Context, number: BigInteger): Int {
        var power = number
        var exponent = 0
        // Counts halvings until the value is at most 2, so 2 maps to 0 and 1024 to 9; 6 also maps
        // to 2, the same as 8.
        while (power > BigInteger("2")) {
            power = power shr 1
            exponent++
        }
        val colors = context.resources.getStringArray(R.array.colorArray)
        // The modulo lets the color list repeat for values past its length; Color.parseColor
        // throws on an entry it cannot parse.
        return Color.parseColor(colors[exponent % colors.size])
    }


}
