/*
 * Coroutine body that waits until the host's moving tube reports that pouring has ended. It then
 * posts the supplied callback to the UI thread. The waiting loop never suspends, so it holds the
 * thread it runs on until the flag turns true.
 */
package app.ads2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "bls.merge.numbers.puzzle.games.waterPuzzle.fragment.HintViewFragment$WaterSortHelpingClass$drawPouringWater$2",
   f = "HintViewFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PourEndWaiter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HintFragment host;
    public final Function0<Unit> onDone;

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        HintFragment host;
        // Spins until the moving tube reports that pouring has finished.
        do {
            host = this.host;
        } while (!host.getMovingTube().getPourEnd());
        // The callback is posted to the UI thread, because this loop may finish on another thread.
        host.requireActivity().runOnUiThread(onDone::invoke);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start of the coroutine gets a fresh instance that carries the same host and
        // callback.
        return (Continuation<Unit>) (Continuation) new PourEndWaiter(host, onDone, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body at once with Unit, so a failed result is never passed in.
        return ((PourEndWaiter) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public PourEndWaiter(HintFragment host, Function0<Unit> onDone, Continuation<? super PourEndWaiter> continuation) {
        super(2, (Continuation) continuation);
        this.host = host;
        this.onDone = onDone;
    }
}
