/*
 * Bundles three unrelated deferred jobs into one Runnable, chosen by the mode passed last to the
 * constructor. Mode 0 reveals and sizes a game button below a scaled offset. Mode 1 swaps a loaded
 * native ad into a container and logs an analytics event. Any other mode looks up a backend and
 * schedules an event through the objects it was given. The four Object fields carry that job's
 * arguments, so their runtime types must match the mode or run() throws ClassCastException.
 */
package app.games.ui;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.ads.NativeAdUtils;
import app.anim.MergeBoardView;
import app.game.ScaleConfig;
import app.layout.GameLayoutBinding;
import bls.merge.numbers.puzzle.games.R;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.gms.internal.measurement.v1_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.logging.Logger;
import pd.Result;
import kotlin.Unit;
import u7.AdLoadCallback;
import u7.NativeAdLoadResult;
import logging.AdLog;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value other than 0 and 1 falls to the default branch.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Object obj = this.fourth;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (i) {
            case 0:
                ConstraintLayout view_btn = (ConstraintLayout) obj4;
                MergeBoardView gameView = (MergeBoardView) obj3;
                ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) obj2;
                GameFragment gameFragment = (GameFragment) obj;
                int i2 = GameFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(view_btn, "$view_btn");
                Intrinsics.checkNotNullParameter(gameView, "$gameView");
                Intrinsics.checkNotNullParameter(params, "$this_updateLayoutParams");
                Intrinsics.checkNotNullParameter(gameFragment, "this$0");
                view_btn.setVisibility(View.VISIBLE);
                // getClass() on the line data object throws NullPointerException when the board
                // returns none, before the button is moved.
                gameView.getLineDataObj().getClass();
                view_btn.setTop((int) ScaleConfig.scale);
                GameLayoutBinding gameLayoutBinding = gameFragment.binding;
                if (gameLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                }
                int height = gameLayoutBinding.root.getHeight();
                gameView.getLineDataObj().getClass();
                // The button fills the root below the offset, e.g. a root height of 1800 and a
                // scale of 240.7 give top 240 and height 1800 - 240 = 1560.
                params.height = height - (int) ScaleConfig.scale;
                Context k = gameFragment.getContext();
                // The 400 ms fade-in is skipped when the fragment is detached, but the visibility
                // and size changes above still apply.
                if (k != null) {
                    Animation fadeIn = AnimationUtils.loadAnimation(k, R.anim.fade_in);
                    fadeIn.setDuration(400);
                    view_btn.startAnimation(fadeIn);
                    return;
                }
                return;
            case 1:
                FrameLayout this_loadNativeAM = (FrameLayout) obj4;
                NativeAdLoadResult ad = (NativeAdLoadResult) obj3;
                AdLoadCallback adLayout = (AdLoadCallback) obj2;
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(ad, "$ad");
                Intrinsics.checkNotNullParameter(adLayout, "$adLayout");
                Intrinsics.checkNotNullParameter(context, "$this_loadNativeAM");
                // Existing children are removed first, so the container ends up holding only the
                // freshly bound ad layout.
                this_loadNativeAM.removeAllViews();
                NativeAdUtils.bindNativeAdView(ad, adLayout);
                this_loadNativeAM.addView(adLayout);
                this_loadNativeAM.setVisibility(View.VISIBLE);
                final String name = "ad_impr_native_AM";
                Object result;
                // Any Throwable from the analytics block is caught and wrapped with
                // ResultKt.createFailure. The ad is already on screen by then, and a failure here
                // only adds an error log entry.
                try {
                    AdLog.instance.debug("Send Firebase event called name:".concat("nativeAdLoad"));
                    final Bundle param = new Bundle();
                    // The event is named nativeAdLoad, and the fixed impression label is stored
                    // under a key with the same name.
                    param.putString("nativeAdLoad",name);
                    final FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                    final c2_2 measurementManager = mFirebaseAnalytics.a;
                    measurementManager.getClass();
                    measurementManager.b(new v1_2(measurementManager,null,"nativeAdLoad",param,false));
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = kotlin.ResultKt.createFailure(th);
                }
                Throwable a2 = Result.a(result);
                if (a2 != null) {
                    AdLog.instance.error("on Event log " + a2);
                }
                // Logged whether or not the analytics block succeeded.
                AdLog.instance.info("Ad---> nativeAd Load ad_impr_native_AM");
                return;
            default:
                c7.b_2 scheduler = (c7.b_2) obj4;
                x6.s_2 transportContext = (x6.s_2) obj3;
                u6.j_2 transportLogger = (u6.j_2) obj2;
                x6.n_2 event = (x6.n_2) obj;
                Logger logger = c7.b_2.f;
                // This getClass() sits outside the try, so a null scheduler throws
                // NullPointerException instead of being logged.
                scheduler.getClass();
                try {
                    final y6.l_2 transportBackend = scheduler.c.a(transportContext.b());
                    // When no backend matches the context's name, the message is logged as a
                    // warning, the same text goes to transportLogger.e inside an
                    // IllegalArgumentException, and nothing is scheduled.
                    if (transportBackend == null) {
                        final String msg = String.format("Transport backend '%s' is not registered", transportContext.b());
                        logger.warning(msg);
                        transportLogger.e(new IllegalArgumentException(msg));
                        return;
                    }
                    final x6.h_2 decoratedEvent = transportBackend.a(event);
                    scheduler.e.d(new c7.a_2(scheduler, transportContext, decoratedEvent));
                    // transportLogger.e gets null here, the IllegalArgumentException above, or the
                    // caught exception below.
                    transportLogger.e(null);
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    transportLogger.e(e);
                    return;
                }
        }
    }
}
