package app.game

import java.math.BigInteger

/**
 * The 2248 board's unlock range (numbers below the minimum are eliminated) and its largest number
 * with its cell, for the double-number dialog. Shared by the whole process.
 */
object UnlockValue {
    var unlockMinNumber: BigInteger = BigInteger("2")
    var unlockMaxNumber: BigInteger = BigInteger("128")
    /**
     * Zero and a cell of -1 mean no largest number has been recorded yet.
     */
    var maxNumber: BigInteger = BigInteger.ZERO
    var maxNumberRow = -1
    var maxNumberColumn = -1
    /**
     * Process-wide, so once set it stays set across screens until something resets it.
     */
    var doubleDialogShown = false
}
