/*
 * Defers a call to the given callback with the given list of (from, to) tube-index moves, made
 * when this no-argument function is invoked.
 */
package app.ads2;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PourCallbackAction extends Lambda implements Function0 {
    public final Function1<CopyOnWriteArrayList<Pair<Integer, Integer>>, Unit> callback;
    public final CopyOnWriteArrayList<Pair<Integer, Integer>> moves;

    @Override
    public final Object invoke() {
        // The same list object is handed over, so the callback sees any moves added to it after
        // this action was built.
        callback.invoke(moves);
        return Unit.INSTANCE;
    }

    public PourCallbackAction(Function1<? super CopyOnWriteArrayList<Pair<Integer, Integer>>, Unit> callback,
            CopyOnWriteArrayList<Pair<Integer, Integer>> moves) {
        super(0);
        // The wildcard parameter type is narrowed by an unchecked cast so that it can be stored in
        // the exact-typed field.
        this.callback = (Function1<CopyOnWriteArrayList<Pair<Integer, Integer>>, Unit>) (Function1) callback;
        this.moves = moves;
    }
}
