/*
 * A no-op callback that takes no arguments, which SplashScreen passes to showNativeAd.
 */
package bls.merge.numbers.puzzle.games.splash

object UnitResultFunctionA : () -> Unit {
    override fun invoke() {

    }

}
