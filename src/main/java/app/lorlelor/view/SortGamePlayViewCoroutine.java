/*
 * A Kotlin coroutine body that clears the game view's sortFlag when it runs. invoke builds a fresh
 * copy through create and starts it at once with Unit. The body has no suspension points, so it
 * finishes in a single invokeSuspend call.
 */
package app.lorlelor.view;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "bls.merge.numbers.puzzle.crossmathgame.views.LorleLorGamePlayView$sort$1",
        f = "LorleLorGamePlayView.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SortGamePlayViewCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public final LorleLorGamePlayView view;

  @Override
  public final Object invoke(CoroutineScope first, Continuation<? super Unit> second) {
    return ((SortGamePlayViewCoroutine) (Object) create(first,
        second)).invokeSuspend(
        Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows the exception when the coroutine was resumed with a failure, leaving sortFlag
    // unchanged in that case.
    ResultKt.throwOnFailure(result);
    view.sortFlag = false;
    return Unit.INSTANCE;
  }

  public SortGamePlayViewCoroutine(LorleLorGamePlayView view,
      Continuation<? super SortGamePlayViewCoroutine> completion) {
    super(2, (Continuation) completion);
    this.view = view;
  }

  @Override
  public final Continuation<Unit> create(Object value,
      Continuation<?> completion) {
    // Every copy shares the same view, so each run clears the same flag.
    return (Continuation<Unit>) (Continuation) new SortGamePlayViewCoroutine(view,
        (Continuation) completion);
  }
}
