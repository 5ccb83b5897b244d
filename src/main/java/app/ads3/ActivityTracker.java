/*
 * Tracks the most recent AdHostActivity reported through the application's lifecycle callbacks.
 * Create, start and resume events set the field from the reported activity, and any pause or
 * destroy event clears it. Stop and save-state events leave it unchanged.
 */
package app.ads3;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import logging.AdLog;

/**
 * Keeps the current activity when it implements {@link AdHostActivity}.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Null after any pause or destroy, or when the last create, start or resume came from an
     * activity that is not an AdHostActivity.
     */
    public Activity currentActivity;

    public ActivityTracker(Application application) {
        super();
        Intrinsics.checkNotNullParameter(application, "application");
        // The tracker registers itself at construction, so only lifecycle events after this point
        // reach it; an activity that is already running is not seen until it changes state.
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The activity is kept only if it is an AdHostActivity; any other activity sets the
        // field to null rather than leaving the previous one.
        currentActivity = (!(activity instanceof AdHostActivity) ? null : (AdHostActivity) activity) != null ? activity : null;
        AdLog.instance.log("onActivityCreated " + activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The field is cleared even when the destroyed activity is not the one stored.
        currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Pausing clears the field. For example, when A opens B, A's pause clears it, and B's
        // create, start and resume set it again.
        currentActivity = null;
        AdLog.instance.log("onActivityPaused " + activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The same AdHostActivity check as in onActivityCreated.
        currentActivity = (!(activity instanceof AdHostActivity) ? null : (AdHostActivity) activity) != null ? activity : null;
        AdLog.instance.log("onActivityResumed " + activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = (!(activity instanceof AdHostActivity) ? null : (AdHostActivity) activity) != null ? activity : null;
        AdLog.instance.log("onActivityStarted " + activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Stopping leaves the stored activity as it is.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

}
