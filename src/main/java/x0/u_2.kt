package x0

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile

class u_2<T>(private val store: q_2<T>) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        val currentState = store.h.value
        // A request carrying the state read above goes to store.j only when that state is not a
        // c_2; a c_2 is emitted below without it.
        if (currentState !is c_2) {
            store.j.a(q_2.a_2.a_3(currentState))
        }

        val mappedCollector = v_2(collector)
        // Skips the state read above until it changes, unless that state already holds data or is final.
        store.h
            .dropWhile {
                when (currentState) {
                    is c_2, is j_2 -> false
                    else -> it === currentState
                }
            }
            .collect(mappedCollector)
    }
}
