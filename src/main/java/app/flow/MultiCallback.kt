package app.flow

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Runs [callback] when a task completes (the in-app review flow; kind 0 is its only use).
 */
class MultiCallback(private val kind: Int, private val callback: () -> Any?) : OnCompleteListener<Any?> {
    /**
     * Runs on success and on failure alike, and the task's result is never read.
     */
    override fun onComplete(task: Task<Any?>) {
        callback()
    }
}
