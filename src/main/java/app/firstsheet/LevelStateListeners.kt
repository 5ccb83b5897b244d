package app.firstsheet

import app.promo.sumPlusOne
import kotlin.jvm.internal.Ref.LongRef

/**
 * Observer of one difficulty's completed count on the start sheet: it keeps the count in [own]
 * and shows the level the player is on, prefix + (sum of the four counts + 1).
 */
abstract class LevelStateListener(
    private val own: LongRef,
    private val sheet: LorleLorStartSheet,
    private val prefix: String,
    private val first: LongRef,
    private val second: LongRef,
    private val third: LongRef
) : (Any?) -> Unit {
    /**
     * Throws if the value is null or not a Long. Its own count is stored first so the sum includes
     * it: counts 3, 2, 1 and 0 show prefix + 7.
     */
    override fun invoke(value: Any?) {
        own.element = value as Long
        // Without a binding the text is skipped, but the count is still kept.
        sheet.binding?.label?.text =
            prefix + sumPlusOne(own.element, first.element, second.element, third.element)
    }
}

class EasyStateListener(own: LongRef, sheet: LorleLorStartSheet, prefix: String, a: LongRef, b: LongRef, c: LongRef) :
    LevelStateListener(own, sheet, prefix, a, b, c)

class MediumStateListener(own: LongRef, sheet: LorleLorStartSheet, prefix: String, a: LongRef, b: LongRef, c: LongRef) :
    LevelStateListener(own, sheet, prefix, a, b, c)

class HardStateListener(own: LongRef, sheet: LorleLorStartSheet, prefix: String, a: LongRef, b: LongRef, c: LongRef) :
    LevelStateListener(own, sheet, prefix, a, b, c)

class ExpertStateListener(own: LongRef, sheet: LorleLorStartSheet, prefix: String, a: LongRef, b: LongRef, c: LongRef) :
    LevelStateListener(own, sheet, prefix, a, b, c)
