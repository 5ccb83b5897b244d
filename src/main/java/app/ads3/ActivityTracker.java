package app.ads3;

import ae.k_2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the current activity when it implements {@link FocusChangeListener}.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public Activity currentActivity;

    public ActivityTracker(Application application) {
        super();
        k_2.e(application, "application");
        // Constructing an instance registers it, so each instance receives callbacks from then on.
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        k_2.e(activity, "activity");
        // The activity is kept only if it is a FocusChangeListener; any other activity sets the
        // field to null rather than leaving the previous one.
        currentActivity = (!(activity instanceof FocusChangeListener) ? null : (FocusChangeListener) activity) != null ? activity : null;
        we.a_2.a.b("onActivityCreated " + activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        k_2.e(activity, "activity");
        // Any destroyed activity clears the field, even one that is not the current one.
        currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        k_2.e(activity, "activity");
        // The field stays null from pause until the next start or resume.
        currentActivity = null;
        we.a_2.a.b("onActivityPaused " + activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        k_2.e(activity, "activity");
        currentActivity = (!(activity instanceof FocusChangeListener) ? null : (FocusChangeListener) activity) != null ? activity : null;
        we.a_2.a.b("onActivityResumed " + activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        k_2.e(activity, "activity");
        k_2.e(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        k_2.e(activity, "activity");
        currentActivity = (!(activity instanceof FocusChangeListener) ? null : (FocusChangeListener) activity) != null ? activity : null;
        we.a_2.a.b("onActivityStarted " + activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Stop leaves the field as it is, since pause has already cleared it.
        k_2.e(activity, "activity");
    }

}
