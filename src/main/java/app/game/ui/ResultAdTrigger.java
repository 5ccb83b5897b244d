/*
 * Callback that, on true, finishes the fragment's activity through
 * AppUtilsKt.finishWithTransition.
 */
package app.game.ui;

import androidx.fragment.app.FragmentActivity;
import app.promo.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Finishes the activity with a transition once the received flag is true.
 */
public final class ResultAdTrigger extends Lambda implements Function1 {

    public final LorleLorGameFragment owner;

    public ResultAdTrigger(LorleLorGameFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        boolean isShown = (Boolean) arg;
        // False, or a null argument (which throws on unboxing), never reaches the finish.
        if (isShown) {
            FragmentActivity activity = owner.getActivity();
            // A null activity skips the finish without error.
            if (activity != null) {
                AppUtilsKt.finishWithTransition(activity);
            }
        }
        return Unit.INSTANCE;
    }
}
