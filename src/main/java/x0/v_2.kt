/*
 * Forwards each collected value downstream. For l_2 and j_2 it rethrows the value's a, for c_2 it
 * emits a, and c0_2 raises IllegalStateException.
 */
package x0

import kotlinx.coroutines.flow.FlowCollector

class v_2<T>(private val upstream: FlowCollector<T?>) : FlowCollector<b0_2<T>> {
    override suspend fun emit(value: b0_2<T>) {
        when (value) {
            is l_2 -> throw value.a
            is j_2 -> throw value.a
            is c_2 -> upstream.emit(value.a)
            is c0_2 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
    }
}
