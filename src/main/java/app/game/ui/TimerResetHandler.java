/*
 * Callback that, on true, restarts the fragment's timer from now and clears elapsedTimeMillis, so
 * the next resume in TimerToggleHandler starts from zero. False changes nothing.
 */
package app.game.ui;

import android.os.SystemClock;

import app.layout.LorleLorBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Resets the timer and the stored elapsed time once the received flag is true.
 */
public final class TimerResetHandler extends Lambda implements Function1 {

    public final LorleLorGameFragment owner;

    public TimerResetHandler(LorleLorGameFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        boolean isReset = (Boolean) arg;
        if (isReset) {
            LorleLorBinding lorleLorBinding = owner.binding;
            if (lorleLorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                throw null;
            }
            // The base is set to the current elapsed realtime, so the timer counts from zero.
            lorleLorBinding.timer.setBase(SystemClock.elapsedRealtime());
            // Zeroing this also matters while paused: a later resume computes its base as now
            // minus this value.
            owner.elapsedTimeMillis = 0L;
        }
        return Unit.INSTANCE;
    }
}
