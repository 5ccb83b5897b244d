package bls.merge.numbers.puzzle.games.application;

import runtime.IgnoreFailure;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import bls.merge.numbers.puzzle.games.R;

import firebase.AppInstance;
import kotlin.ResultKt;

import com.bradetro.line.adsmanager.ADUnitPlacements;
import com.bradetro.line.adsmanager.InterAdPair;
import com.bradetro.line.adsmanager.InterAdsManagerKt;
import com.bradetro.line.adsmanager.NativeAdPair;
import com.bradetro.line.adsmanager.aoa.base.AppOpenManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.norvanex.billing.initializer.BillingInitializer;

import app.ads.NativeAdUtils;
import app.ads.RemoteConfigKt;

import analytics.AnalyticsHolder;

import io.paperdb.Paper;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import com.google.android.gms.tasks.Task;
import tasks.TaskUtils;

import executors.SuccessListener;

import handlers.EmptyResultContinuation;
import handlers.FetchHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Pair;
import core.Result;
import kotlin.Unit;

import app.ads.RemoteConfig;
import remoteconfig.RemoteConfigSettings;

import callables.ConfigSettingsCallable;

import kotlin.collections.MapsKt;

import config.ConfigContainer;
import config.FetchContinuation;

import adstate.AdHolder;

import adsdk.AppOpenConfig;

import appopen.AppOpenState;

import multidex.MultiDexHelper;

import callbacks.InterClosedCallback;
import callbacks.InterFailedCallback;
import callbacks.InterLoadCallback;

import logging.AdLog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Application entry point. It sets up analytics, remote config defaults and a fetch, local
 * storage, billing, multidex and, for users who are not subscribed, app open ads.
 */
public final class GameApp extends Application {

    public static final int DEFAULT_VALUE = 0;

    public int adPlacementMode;

    public AdHolder adManager;

    public FrameLayout bottomAdContainer;
    public FirebaseAnalytics analytics;
    public NativeAdPair nativeAd;
    public AppOpenManager appOpenManager;
    public NativeAdPair bottomNativeAd;
    public InterAdPair interstitialAd;
    public boolean adsInitialized;

    public GameApp() {
        super();
        // The placement mode starts at 2.
        this.adPlacementMode = 2;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseAnalytics current = AnalyticsHolder.instance;
        // Double-checked creation of the shared analytics instance under AnalyticsHolder.lock, so
        // concurrent callers build it at most once.
        if (AnalyticsHolder.instance == null) {
            synchronized (AnalyticsHolder.lock) {
                if (AnalyticsHolder.instance == null) {
                    AppInstance app = AppInstance.getInstance();
                    app.checkNotDeleted();
                    AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext);
                }
            }
        }
        analytics = AnalyticsHolder.instance;

        Object remoteConfigResult;
        try {
            // A failure to obtain remote config becomes a Result.Failure, so remoteConfig2 is null
            // in that case.
            remoteConfigResult = RemoteConfig.getInstance();
        } catch (Throwable e) {
            remoteConfigResult = ResultKt.createFailure(e);
        }
        boolean failed = remoteConfigResult instanceof Result.Failure;
        RemoteConfig remoteConfig2 = (RemoteConfig) (failed ? null : remoteConfigResult);
        RemoteConfigSettings.Builder settingsBuilder = new RemoteConfigSettings.Builder();
        // A minimum fetch interval of 0 lets every launch fetch fresh values.
        settingsBuilder.setMinimumFetchInterval(0L);
        RemoteConfigSettings settings = new RemoteConfigSettings(settingsBuilder);
        if (remoteConfig2 != null)
            TaskUtils.call(remoteConfig2.executor, new ConfigSettingsCallable(remoteConfig2, 1, settings));
        // This builder is discarded. Both calls apply the same zero-interval settings.
        new RemoteConfigSettings.Builder().setMinimumFetchInterval(3600L);
        Unit unit = Unit.INSTANCE;
        if (remoteConfig2 != null)
            TaskUtils.call(remoteConfig2.executor, new ConfigSettingsCallable(remoteConfig2, 1, settings));

        // Remote config default values
        defaults: {
            if (remoteConfig2 != null) {
                Object defaultValuesResult = MapsKt.mapOf(new Pair[]{
                        new Pair<String, Boolean>("show_media_inter_ad", Boolean.TRUE),
                        new Pair<String, Boolean>("show_app_open_am", Boolean.TRUE),
                        new Pair<String, Boolean>("show_status_native_ad", Boolean.TRUE),
                        new Pair<String, Long>("show_media_inter_ad_priority", 0L),
                        new Pair<String, Long>("show_sticker_inter_ad_priority", 0L),
                        new Pair<String, Long>("show_status_native_ad_priority", 0L),
                        new Pair<String, Long>("show_bottom_ad_main", 1L),
                        new Pair<String, Long>("show_bottom_ad_2248", 1L),
                        new Pair<String, Long>("show_bottom_ad_lorleLor", 1L),
                        new Pair<String, Long>("show_bottom_ad_waterPuzzle", 1L),
                        new Pair<String, Boolean>("show_native_ad_mob", Boolean.TRUE),
                        new Pair<String, Boolean>("show_splash", Boolean.TRUE),
                        new Pair<String, Boolean>("show_intersatial", Boolean.TRUE),
                        new Pair<String, Boolean>("show_gameintersatial_waterSort", Boolean.TRUE),
                        new Pair<String, Long>("show_gameintersatial_waterSort_Mode", 2L),
                        new Pair<String, Boolean>("show_reward", Boolean.TRUE),
                        new Pair<String, Boolean>("SHOW_LANGUAGE_NATIVE_AD", Boolean.TRUE),
                });
                HashMap<String, String> defaultsStr = new HashMap<String, String>();
                // Defaults are stored as strings. Byte arrays are decoded with the platform
                // charset, and everything else uses toString, so TRUE becomes "true" and 1L
                // becomes "1".
                for (Map.Entry<String, Object> entry2 : ((Map<String, Object>) defaultValuesResult).entrySet()) {
                    Object value = entry2.getValue();
                    if (value instanceof byte[]) {
                        defaultsStr.put(entry2.getKey(), new String((byte[]) value));
                    } else {
                        defaultsStr.put(entry2.getKey(), value.toString());
                    }
                }
                ConfigContainer container;
                try {
                    Date d = ConfigContainer.h;
                    new JSONObject();
                    Date fetchTime = ConfigContainer.h;
                    container = new ConfigContainer(new JSONObject(defaultsStr), fetchTime, new JSONArray(), new JSONObject(), 0L, new JSONArray());
                }
                catch (JSONException e) {
                    Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", (Throwable)e);
                    TaskUtils.forResult(null);
                    // If the defaults cannot be processed, they are skipped and the fetch still
                    // proceeds.
                    break defaults;
                }
                remoteConfig2.defaultsCache.c(container).n(SuccessListener.INSTANCE, new androidx.activity.h_2(7));
            }
        }
        // This fails here if remote config could not be obtained above.
        Intrinsics.checkNotNull(remoteConfig2);
        ConfigFetchHandler fetchHandler = remoteConfig2.fetchHandler;
        ConfigMetadataClient metadata = fetchHandler.g;
        metadata.getClass();
        long minimumFetchIntervalInSeconds = ConfigFetchHandler.i;
        // The stored interval wins over the library default when one is present.
        long fetchIntervalSeconds = metadata.a.getLong("minimum_fetch_interval_in_seconds", minimumFetchIntervalInSeconds);
        HashMap<String, String> hashMap = new HashMap<String, String>(
                (Map<? extends String, ? extends String>) fetchHandler.h
        );
        // The header copy is taken first, so this fetch type does not alter the handler's shared
        // header map.
        hashMap.put("X-Firebase-RC-Fetch-Type", "BASE/1");

        Task testtt = fetchHandler.e.b();
        FetchContinuation fetchContinuation = new FetchContinuation(fetchHandler, fetchIntervalSeconds, hashMap);
        // Chain: fetch, then continue, then activate. Any failure is ignored, so a failed fetch
        // leaves the defaults in use.
        testtt.g(fetchHandler.c, fetchContinuation)
                .n(SuccessListener.INSTANCE, new EmptyResultContinuation(6))
                .n(remoteConfig2.executor, new FetchHandler(remoteConfig2))
                .c(new IgnoreFailure());
        Paper.init(this);
        new BillingInitializer();

        HashSet installedApks = MultiDexHelper.installedApks;
        Log.i("MultiDex", "Installing application");
        install: {
            String message;
            // VMs with native multidex skip patching entirely.
            if (MultiDexHelper.vmSupportsMultidex) {
                message = "VM has multidex support, MultiDex support library is disabled.";
            } else {
                try {
                    ApplicationInfo info = null;
                    try {
                        info = getApplicationInfo();
                    } catch (RuntimeException e) {
                        Log.w("MultiDex",
                                "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                                e);
                    }
                    // A test context has no ApplicationInfo, so installation is skipped rather
                    // than failing.
                    if (info == null) {
                        Log.i("MultiDex",
                                "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                        break install;
                    }
                    String sourceDir = info.sourceDir;
                    File file = new File(sourceDir);
                    String dataDir = info.dataDir;
                    MultiDexHelper.install(this, file, new File(dataDir));
                    message = "install done";
                } catch (Exception e) {
                    Log.e("MultiDex", "MultiDex installation failure", e);
                    String failure = "MultiDex installation failed (" + e.getMessage() + ").";
                    // Any other installation error is fatal to startup.
                    throw new RuntimeException(failure);
                }
            }
            Log.i("MultiDex", message);
        }

        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // The app open manager is only created for users who are not subscribed, so appOpenManager
        // stays null for subscribers.
        if(!RemoteConfigKt.isSubscribed(applicationContext)) {
            String string = this.getString(R.string.app_open_am);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_open_am)");
            appOpenManager = new AppOpenManager(this, AppOpenState.DEFAULT, string,
                    new AppOpenConfig(new AppOpenConfig.Builder()));
        }
        else {
            AdLog.instance.log("show_app_open_am is check false");
        }
    }

    public final void loadNativeAd(String tagStr, Function1<? super NativeAdPair, Unit> callback) {
        // Failures are only logged. The callback receives the ad wrapped with its populate time
        // reset.
        NativeAdUtils.showNativeAd(this, null, R.layout.ad_unified_splash, ADUnitPlacements.Native, tagStr, new NativeAdCallback(callback), NativeAdFailedLogger.INSTANCE, 64);
    }

    public final void loadGameInterstitial(FragmentActivity activity, ADUnitPlacements adUnit, String tag, Function0 onLoaded, Function0 onClosed, Function0 onFailed) {
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        // A load is requested only when no interstitial is held or the held one has not finished
        // loading. A loaded ad is kept and no callback fires.
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            AdLog.instance.log("Ad--->loadGameInter load call");
            InterAdsManagerKt.loadInterstitialAd(activity, adUnit, false, new InterLoadCallback(adUnit, this, onLoaded), new InterFailedCallback(onFailed), new InterClosedCallback(onClosed), tag);
        } else {
            AdLog.instance.log("Ad--->loadGameInter AlreadyLoad");
        }
    }
}
