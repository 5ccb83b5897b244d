/*
 * Decides when an app-open ad is requested and which activity is recorded for showing it. loadAd
 * starts an asynchronous AppOpenAd load whose result goes to an AppOpenLoadCallback built around
 * this manager, and appOpenAd with loadTime decide whether a held ad still counts as fresh. The
 * activity callbacks log events and keep currentActivity pointing at the last started
 * AdHostActivity. The ON_START process event then posts work for that activity to the main thread.
 */
package com.bradetro.line.adsmanager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdRequest;

import app.ads.AppOpenLoadCallback;
import app.ads.RemoteConfigKt;

import app.games.ui.UiActionRunnable;

import kotlin.jvm.internal.Intrinsics;

import logging.AdLog;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAd appOpenAd;
    public boolean isLoadingAd;
    public boolean isShowingAd;
    public long loadTime;

    public Activity currentActivity;

    // a loaded ad stays usable for four hours
    public final boolean isAdAvailable() {
        // loadTime is compared in epoch milliseconds, and 14400000 = 4 × 60 × 60 × 1000, so an ad
        // loaded at time t is stale from t + 14400000 on; a null ad is never available.
        return this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000L;
    }

    public final void loadAd(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "context");
        if (!RemoteConfigKt.isSubscribed(activity) && !this.isLoadingAd && !isAdAvailable()) {
            // The flag is raised before the asynchronous load starts, so a second call while the
            // request is pending fails the guard above and issues no duplicate request.
            this.isLoadingAd = true;
            AppOpenAd.load(activity, null, new AdRequest.Builder().build(), 1, new AppOpenLoadCallback(this));
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AdLog.instance.log("onActivityCreated " + activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AdLog.instance.log("onActivityPaused " + activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AdLog.instance.log("onActivityResumed   " + activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AdLog.instance.log("onActivityStarted   " + activity);
        if (!this.isShowingAd) {
            // Starting any other activity clears the reference, so a later move to the foreground
            // posts nothing; while an ad is showing, the reference is left unchanged.
            this.currentActivity = !(activity instanceof app.ads3.AdHostActivity) ? null : activity;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        AdLog.instance.log("On moved to foreground    " + this.currentActivity);
        Activity activity = this.currentActivity;
        if (activity != null) {
            // The runnable captures the activity read here, so later changes to currentActivity do
            // not affect this post, which runs 100 ms later on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new UiActionRunnable(this, 2, activity), 100L);
        }
    }
}
