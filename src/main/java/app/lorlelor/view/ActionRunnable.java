package app.lorlelor.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import app.flow.ConsentController;
import app.flow.Loaded;

import bls.merge.numbers.puzzle.crossmathgame.views.LorleLorTutorialView;
import bls.merge.numbers.puzzle.games.lorleLor.utils.mode.LorleLorDot;
import bls.merge.numbers.puzzle.games.splash.SplashScreen;

import consent.ConsentError;
import consent.FormBridge;
import consent.FormLifecycleCallbacks;
import consent.FormPresenter;
import consent.FormWebView;
import consent.MainThread;

import futures.BaseFuture;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import privacy.PrivacyForm;

import splash.ConsentDismissListener;

import storage.TinyDbCompleter;
import storage.TinyDbInitializer;

import support.TaskRunnable;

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
        runAndComplete((TinyDbInitializer.Completer) payload, (Runnable) target);
        return;
    }
  }

  /**
   * Shows the loaded consent form, or opens the next screen when there is none.
   */
  private static void showConsentOrContinue(SplashScreen screen, Intent intent) {
    Intrinsics.checkNotNullParameter(screen, "this$0");
    Intrinsics.checkNotNullParameter(intent, "$intent");
    PrivacyForm form = null;
    ConsentController consent = screen.adLoader;
    if (consent != null) {
      Object value = consent.stateFlow.getValue();
      Loaded loaded = value instanceof Loaded ? (Loaded) value : null;
      if (loaded != null) {
        form = loaded.form;
      }
    }

    if (form != null) {
      // Set before showing so the screen knows navigation is owned by the form flow.
      screen.navigated = true;
      ConsentDismissListener listener = new ConsentDismissListener(screen, intent);
      FormPresenter presenter = (FormPresenter) form;
      Handler handler = MainThread.handler;
      // Showing must happen on the main thread; other threads fail here before any state changes.
      if (Looper.myLooper() != Looper.getMainLooper()) {
        throw new IllegalStateException("Method must be call on main thread.");
      }
      ConsentError error;
      // The form may be shown only once; a second attempt, or one during privacy-options loading,
      // becomes an error.
      if (!presenter.shown.compareAndSet(false, true)) {
        error = new ConsentError(3, !presenter.loadingPrivacyOptions
            ? "ConsentForm#show can only be invoked once."
            : "Privacy options form is being loading. Please try again later.");
      } else {
        FormWebView webView = presenter.webView;
        FormBridge bridge = webView.bridge;
        Objects.requireNonNull(bridge);
        TaskRunnable task = new TaskRunnable(4, bridge);
        webView.handler.post(task);

        FormLifecycleCallbacks callbacks = new FormLifecycleCallbacks(presenter, screen);
        presenter.application.registerActivityLifecycleCallbacks(callbacks);
        presenter.lifecycleCallbacks.set(callbacks);
        presenter.activityHolder.activity = screen;

        Dialog dialog = new Dialog(screen, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(presenter.webView);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
          // Full-screen, transparent window; flag 16777216 is passed as both value and mask.
          window.setLayout(-1, -1);
          window.setBackgroundDrawable(new ColorDrawable(0));
          window.setFlags(16777216, 16777216);
          // The dismiss listener is stored before show so dismissal can reach it.
          presenter.dismissListener.set(listener);
          dialog.show();
          presenter.dialog = dialog;
          presenter.webView.postEvent("UMP_messagePresented", "");
          return;
        }
        error = new ConsentError(3, "Activity with null windows " +
            "is passed in.");
      }
      // On either error path the listener still runs, so the screen always moves on.
      error.toFormError();
      listener.onDismissed();
      return;
    }
    if (!screen.isFinishing()) {
      // Only navigates while resumed and not finishing, avoiding a start from a background screen.
      if (screen.resumed) {
        intent.setFlags(131072);
        screen.startActivity(intent);
        screen.finishTimer.cancel();
        screen.finish();
      }
    }
  }

  /**
   * Runs the task, then completes the future with a null result or the thrown exception.
   */
  private static void runAndComplete(TinyDbInitializer.Completer completer, Runnable task) {
    try {
      task.run();
      TinyDbInitializer initializer = ((TinyDbCompleter) completer).initializer;
      Object nullValue = BaseFuture.nullValue;
      // Completes with the null marker only if no result was set yet; a failing task sets the
      // exception instead.
      if (BaseFuture.atomicHelper.casValue(initializer, null, nullValue)) {
        BaseFuture.complete(initializer);
      }
    } catch (Exception e) {
      ((TinyDbCompleter) completer).setException(e);
    }
  }

  public ActionRunnable(Object target, int type, Object payload) {
    this.kind = type;
    this.target = target;
    this.payload = payload;
  }
}
