/*
 * Wraps a two-argument block in a hand-built ContinuationImpl state machine that carries the given
 * context, so resuming the returned continuation starts the block and a later resume finishes it.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Runs the block on the first resume and passes the block's result through on the second
internal fun <R, T> lambdaCoroutine(receiver: R, block: Function2<R, Continuation<T>, Any?>,
                                  completion: Continuation<T>, context: CoroutineContext
): Continuation<Any?> {
    return object : ContinuationImpl(completion as Continuation<Any?>, context) {
        private var label = 0

        override fun invokeSuspend(result: Result<Any?>): Any? =
            when (label) {
                0 -> {
                    label = 1
                    // A failure passed to the first resume is rethrown before the block runs. If
                    // the block suspends, its later resume lands in label 1, and any third resume
                    // hits the error branch.
                    result.getOrThrow()
                    block(receiver, this as Continuation<T>)
                }
                1 -> {
                    label = 2
                    result.getOrThrow()
                }
                else -> error("This coroutine had already completed")
            }
    }
}
