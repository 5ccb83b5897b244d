/*
 * Callback that resumes on true and pauses on false, with elapsedTimeMillis carrying the running
 * time between the two. Resume hides the hint view and overlay, shows the numbers, moves the timer
 * base back by the saved time, starts the timer and redraws the game view. Pause hides the numbers
 * behind the hint view and overlay unless the view model reports the hint as visible. It then
 * always saves the time shown so far and stops the timer. TimerResetHandler zeroes the same field.
 */
package app.game.ui;

import android.os.SystemClock;
import android.view.View;

import app.layout.LorleLorBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Resumes the game and its timer when the received flag is true, pauses both when it is false.
 */
public final class TimerToggleHandler extends Lambda implements Function1 {

    public final LorleLorGameFragment owner;

    public TimerToggleHandler(LorleLorGameFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        Boolean pauseValue = (Boolean) arg;
        // A null argument is ignored entirely, unlike the other flag callbacks, which would throw.
        if (pauseValue != null) {
            boolean pauseAndResume = pauseValue;
            LorleLorGameFragment this$0 = owner;
            if (pauseAndResume) {
                LorleLorBinding bindingRoot = this$0.binding;
                if (bindingRoot == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                bindingRoot.hintView.setVisibility(View.INVISIBLE);
                LorleLorBinding bindingRoot2 = this$0.binding;
                if (bindingRoot2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                bindingRoot2.overlay.setVisibility(View.INVISIBLE);
                this$0.getGameView2().setHideNumbers(false);
                LorleLorBinding bindingRoot3 = this$0.binding;
                if (bindingRoot3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                // With 42000 ms saved and a resume at elapsedRealtime 100000, the base becomes
                // 58000. The timer then shows 42 s and keeps counting from there.
                long elapsedRealtime = SystemClock.elapsedRealtime() - this$0.elapsedTimeMillis;

                bindingRoot3.timer.setBase(elapsedRealtime);
                LorleLorBinding bindingRoot4 = this$0.binding;
                if (bindingRoot4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                bindingRoot4.timer.start();
                // The redraw is needed because only the hide flag changed, and the view must now
                // draw its numbers.
                this$0.getGameView2().invalidate();
            } else {
                // areEqual with true treats both null and false as not visible, and both cases
                // cover the board. When the hint is visible, the hint view, overlay and numbers
                // are left untouched, but the timer still pauses below.
                if (!Intrinsics.areEqual(this$0.getGameViewModel2().getHintVisible().getValue(), true)) {
                    LorleLorBinding bindingRoot5 = this$0.binding;
                    if (bindingRoot5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                        throw null;
                    }
                    bindingRoot5.hintView.setVisibility(View.VISIBLE);
                    LorleLorBinding bindingRoot6 = this$0.binding;
                    if (bindingRoot6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                        throw null;
                    }
                    bindingRoot6.overlay.setVisibility(View.VISIBLE);
                    this$0.getGameView2().setHideNumbers(true);
                }
                long elapsedRealtime2 = SystemClock.elapsedRealtime();
                LorleLorBinding bindingRoot7 = this$0.binding;
                if (bindingRoot7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                // The base must be read before stop() is called. With base 58000 and a pause at
                // 110000, elapsedTimeMillis becomes 52000, which the next resume subtracts from
                // the clock.
                long base = bindingRoot7.timer.getBase();
                this$0.elapsedTimeMillis = elapsedRealtime2 - base;
                LorleLorBinding bindingRoot8 = this$0.binding;
                if (bindingRoot8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                bindingRoot8.timer.stop();
            }
        }
        return Unit.INSTANCE;
    }
}
