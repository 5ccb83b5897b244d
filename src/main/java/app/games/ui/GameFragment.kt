package app.games.ui

import androidx.lifecycle.Observer
import bls.merge.numbers.puzzle.games.R
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Ref

class GameFragment {
    /**
     * Observer body that keeps the shown and stored gem count in step with a new value.
     */
    class CountUpdater(
        val jewelCount: Ref.LongRef,
        val fragment: GameFragment,
    ) : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            // Null or missing values are ignored. A non-Long value throws a ClassCastException.
            val res = (p1 as Long?) ?: return
            if (res != jewelCount.element) {
                // Keeps the change since the last value, for example 120 to 150 stores 30. When
                // the value is unchanged, the previous difference is kept.
                fragment.cachedValue = res - jewelCount.element
                jewelCount.element = res
            }
            fragment.jewelTextView?.text = jewelCount.element.toString()
            // The stored value is parsed back from the view text. If the view is null, "null"
            // fails to parse.
            fragment.prefsHelper.putLong2(
                fragment.getString(R.string.JEWELS_COUNT),
                fragment.jewelTextView?.text.toString().toLong()
            )

        }

    }

    class FunctionObserver(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        /**
         * Equal to any observer adapter that wraps the same function, so removing an observer with
         * a new wrapper still matches the registered one.
         */
        override fun equals(other: Any?): Boolean {
            val same = if (other is Observer<*> && other is FunctionAdapter) {
                function == other.getFunctionDelegate()
            } else {
                false
            }
            return same
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

}
