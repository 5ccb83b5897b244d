/*
 * A function object that takes no arguments and does nothing when invoked.
 */
package bls.merge.numbers.puzzle.games.splash

object UnitResultFunctionB : () -> Unit {
    override fun invoke() {}
}
