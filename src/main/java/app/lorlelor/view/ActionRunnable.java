package app.lorlelor.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import app.flow.ConsentController;
import app.flow.Loaded;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import bls.merge.numbers.puzzle.crossmathgame.views.LorleLorTutorialView;
import bls.merge.numbers.puzzle.games.lorleLor.utils.mode.LorleLorDot;
import bls.merge.numbers.puzzle.games.splash.SplashScreen;

import com.google.android.ump.ConsentForm;

import kotlin.jvm.internal.Intrinsics;

import splash.ConsentDismissListener;

/**
 * Runnable whose action is chosen by kind; target and payload are cast to the types that kind
 * expects.
 */
public final class ActionRunnable implements Runnable {
  public final Object target;
  public final Object payload;
  public final int kind;

  @Override
  public final void run() {
    switch (kind) {

      case 0:
        LorleLorTutorialView.runSelectBoxLambda((LorleLorDot) target,
            (LorleLorTutorialView) payload);
        return;
      case 1:
        showConsentOrContinue((SplashScreen) target,
            (Intent) payload);
        return;
      // Every kind other than 0 and 1 is treated as a run-then-complete task.
      default:
        runAndComplete((CallbackToFutureAdapter.Completer<Object>) payload, (Runnable) target);
        return;
    }
  }

  /**
   * Shows the loaded consent form, or opens the next screen when there is none.
   */
  private static void showConsentOrContinue(SplashScreen screen, Intent intent) {
    Intrinsics.checkNotNullParameter(screen, "this$0");
    Intrinsics.checkNotNullParameter(intent, "$intent");
    ConsentForm form = null;
    ConsentController consent = screen.getAdLoader();
    if (consent != null) {
      Object value = consent.getStateFlow().getValue();
      Loaded loaded = value instanceof Loaded ? (Loaded) value : null;
      if (loaded != null) {
        form = loaded.form;
      }
    }

    if (form != null) {
      // Set before showing so the screen knows navigation is owned by the form flow.
      screen.setNavigated(true);
      ConsentDismissListener listener = new ConsentDismissListener(screen, intent);
      // The consent SDK shows the form on the main thread, once, full screen, and calls the
      // listener when it is dismissed (or could not be shown), so the screen always moves on.
      form.show(screen, listener);
      return;
    }
    if (!screen.isFinishing()) {
      // Only navigates while resumed and not finishing, avoiding a start from a background screen.
      if (screen.getResumed()) {
        intent.setFlags(131072);
        screen.startActivity(intent);
        screen.getFinishTimer().cancel();
        screen.finish();
      }
    }
  }

  /**
   * Runs the task, then completes the future with a null result or the thrown exception.
   */
  private static void runAndComplete(CallbackToFutureAdapter.Completer<Object> completer, Runnable task) {
    try {
      task.run();
      // Completes with a null result only if no result was set yet; a failing task sets the
      // exception instead.
      completer.set(null);
    } catch (Exception e) {
      completer.setException(e);
    }
  }

  public ActionRunnable(Object target, int type, Object payload) {
    this.kind = type;
    this.target = target;
    this.payload = payload;
  }
}
