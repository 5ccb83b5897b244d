/*
 * Makes one decision for a ConstraintTrackingWorker while holding a lock on its field w. When x is
 * true, it passes a new ListenableWorker.a_2.b_2 to y.i; otherwise it passes the stored Completer
 * to y.k.
 */
package app.worker;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import concurrent.Completer;

public final class ConstraintTrackingTask implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final Completer callback;
    public ConstraintTrackingTask(ConstraintTrackingWorker constraintTrackingWorker,
                                  Completer completer) {
        this.worker = constraintTrackingWorker;
        this.callback = completer;
    }
    @Override
    public final void run() {
        ConstraintTrackingWorker worker = this.worker;
        Completer completer = this.callback;
        // Holding w keeps the read of x and the call on y together against other code that
        // synchronizes on w.
        synchronized (worker.w) {
            if (worker.x) {
                worker.y.i(new ListenableWorker.a_2.b_2());
            } else {
                worker.y.k(completer);
            }
        }
    }
}
