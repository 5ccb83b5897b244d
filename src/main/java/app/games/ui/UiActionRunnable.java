/*
 * Runs one of four small jobs, chosen by the mode passed as the constructor's middle argument.
 * Mode 0 shows a bitmap in an image view, mode 1 shows a message on a purchase screen, mode 2
 * shows or loads an app open ad, and any other mode runs a wrapped Runnable after adjusting the
 * current thread. The two Object fields must match the chosen job's types.
 */
package app.games.ui;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.ads.AdCallback;
import app.ads.AppOpenFullScreenCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import app.purchase.PurchaseFragment;
import com.bradetro.line.adsmanager.AppOpenAdManager;
import logging.AdLog;

public final class UiActionRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    /**
     * The argument order differs from MultiTaskRunnable: here the mode sits between the two
     * objects.
     */
    public UiActionRunnable(Object obj, int i, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                ImageView imgView = (ImageView) obj2;
                Bitmap bm = (Bitmap) obj;
                int i2 = ProfileFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(imgView, "$imgView");
                // Padding is zeroed before the bitmap is set; only the view is null-checked.
                imgView.setPadding(0, 0, 0, 0);
                imgView.setImageBitmap(bm);
                return;
            case 1:
                PurchaseFragment fragment = (PurchaseFragment) obj2;
                String str = (String) obj;
                int i3 = PurchaseFragment.initialValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "$msg");
                // When messageShown is set and the fragment still has an activity, a
                // SwitchRunnable with mode 3 is posted to the UI thread first. The message text is
                // shown in every case.
                if (fragment.messageShown) {
                    AdLog.instance.info("topAnimationView-------------->");
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new m0.SwitchRunnable(3, fragment));
                    }
                }
                ((TextView) fragment.getBinding().messageText).setVisibility(View.VISIBLE);
                ((TextView) fragment.getBinding().messageText).setText(str);
                return;
            case 2:
                AppOpenAdManager manager = (AppOpenAdManager) obj2;
                Activity it = (Activity) obj;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                Intrinsics.checkNotNullParameter(it, "$it");
                // Nothing more runs when the ad is done.
                AdCallback act = () -> {
                };
                // An ad already on screen leaves everything as is, a missing ad starts a load, and
                // an available ad is shown.
                if (manager.isShowingAd) {
                    Log.d(null, "The app open ad is already showing.");
                } else if (!manager.isAdAvailable()) {
                    Log.d(null, "The app open ad is not ready yet.");
                    manager.loadAd(it);
                } else {
                    Log.d(null, "Will show ad.");
                    AppOpenAd appOpenAd = manager.appOpenAd;
                    Intrinsics.checkNotNull(appOpenAd);
                    appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(manager, act, it));
                    // The flag is set before show(), so a second run during display takes the
                    // first branch and does not show the ad again.
                    manager.isShowingAd = true;
                    AppOpenAd shownAd = manager.appOpenAd;
                    Intrinsics.checkNotNull(shownAd);
                    shownAd.show(it);
                }
                return;
            default:
                lb.a_2 factory = (lb.a_2) obj2;
                Runnable runnable = (Runnable) obj;
                // The first object's int goes to Process.setThreadPriority, and its StrictMode
                // policy, when non-null, is installed on this thread before the wrapped runnable
                // runs.
                android.os.Process.setThreadPriority(factory.c);
                StrictMode.ThreadPolicy threadPolicy = factory.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
        }
    }
}
