package app.lorlelor.view;

import common.Coroutines;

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
public final class SortGamePlayViewCoroutine extends SuspendLambda implements Function2 {
  public final LorleLorGamePlayView view;

  @Override
  public final Object invoke(Object first, Object second) {
    // Each invocation builds a fresh instance through create and runs it at once with Unit.
    return ((SortGamePlayViewCoroutine) create((CoroutineScope) first,
        (Continuation) second)).invokeSuspend(
        Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows a failed resume result before touching the view.
    Coroutines.throwOnFailure(result);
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
    // The scope argument is ignored; only the view is carried into the copy.
    return (Continuation<Unit>) (Continuation) new SortGamePlayViewCoroutine(view,
        (Continuation) completion);
  }
}
