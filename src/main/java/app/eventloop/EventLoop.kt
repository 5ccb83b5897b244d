/*
 * Counts users of an event loop and runs queued tasks one per call from a queue created on first
 * enqueue. processNextEvent removes and runs the oldest task. decrementUseCount calls shutdown
 * once the count drops to zero or below, but only if a shared use was registered at some point.
 */
package app.eventloop

import kotlinx.coroutines.internal.ArrayQueue

public abstract class EventLoop() : EventDispatcherBase() {
  public var useCount: Long = 0

  public var shared: Boolean = false

  public var unconfinedQueue: ArrayQueue<EventTask<*>>? = null

  // Unconfined uses are counted in steps of 2^32, shared uses in steps of 1.
  public fun incrementUseCount(unconfined: Boolean): kotlin.Unit {
    useCount = useCount + (if (unconfined) 4_294_967_296L else 1L)
    if (!unconfined) shared = true
  }

  public fun decrementUseCount(unconfined: Boolean): kotlin.Unit {
    useCount = useCount + (if (unconfined) -4_294_967_296L else -1L)
    if (useCount > 0L) return
    if (shared) shutdown()
  }

  public open fun shutdown(): kotlin.Unit {

  }

  /**
   * Runs one pending task as a side effect; returns 0 if a task ran, otherwise Long.MAX_VALUE.
   */
  public open fun getNextTime(): kotlin.Long {
    if (processNextEvent()) return 0
    return Long.MAX_VALUE
  }


  public fun processNextEvent(): Boolean {
    val queue = unconfinedQueue ?: return false
    val task = queue.removeFirstOrNull()
    return if (task != null) {
      task.run()
      true
    } else {
      false
    }
  }

  public fun enqueue(task: EventTask<*>): kotlin.Unit {
    val queue = unconfinedQueue ?: ArrayQueue<EventTask<*>>().also {
      unconfinedQueue = it
    }
    queue.addLast(task)
  }
}
