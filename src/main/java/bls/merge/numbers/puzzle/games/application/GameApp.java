/*
 * Sets up process-wide services when the app starts: analytics, remote config with in-app defaults
 * and an immediate fetch, Paper storage, billing and multidex. It also creates the app-open ad
 * manager for users who are not subscribed. It keeps app-wide ad state that screens share, such as
 * the bottom banner container set by the water puzzle screen and the current interstitial.
 * loadNativeAd and loadGameInterstitial are entry points that pass callbacks on to the ad manager
 * library.
 */
package bls.merge.numbers.puzzle.games.application;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import bls.merge.numbers.puzzle.games.R;


import com.bradetro.line.adsmanager.ADUnitPlacements;
import com.bradetro.line.adsmanager.InterAdPair;
import com.bradetro.line.adsmanager.InterAdsManagerKt;
import com.bradetro.line.adsmanager.NativeAdPair;
import com.bradetro.line.adsmanager.aoa.base.AppOpenManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.norvanex.billing.initializer.BillingInitializer;

import app.ads.NativeAdUtils;
import app.ads.RemoteConfigKt;

import io.paperdb.Paper;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import appopen.AppOpenState;

import androidx.multidex.MultiDex;

import callbacks.InterClosedCallback;
import callbacks.InterFailedCallback;
import callbacks.InterLoadCallback;

import logging.AdLog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GameApp extends Application {

    public static final int DEFAULT_VALUE = 0;

    public int adPlacementMode;

    public RewardedAd adManager;

    /**
     * Set by WaterPuzzleGameActivity when it adds its banner. It stays null if that screen never
     * took the banner path.
     */
    public FrameLayout bottomAdContainer;
    public FirebaseAnalytics firebaseAnalytics;
    public NativeAdPair nativeAd;
    public AppOpenManager appOpenManager;
    public NativeAdPair bottomNativeAd;
    /**
     * loadGameInterstitial skips a new load while this holds a loaded ad. InterLoadCallback
     * receives this application along with the placement.
     */
    public InterAdPair interstitialAd;
    public boolean adsInitialized;

    public GameApp() {
        super();
        this.adPlacementMode = 2;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The shared analytics instance (FirebaseAnalytics keeps one per process).
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        FirebaseRemoteConfig remoteConfig2;
        try {
            // A failure to obtain remote config leaves remoteConfig2 null.
            remoteConfig2 = FirebaseRemoteConfig.getInstance();
        } catch (Throwable e) {
            // A null instance here makes checkNotNull further down throw, so the failure is
            // postponed rather than avoided.
            remoteConfig2 = null;
        }
        // A zero minimum fetch interval lets every fetch go to the server instead of being served
        // from the cached values.
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.setMinimumFetchIntervalInSeconds(0L);
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        if (remoteConfig2 != null)
            remoteConfig2.setConfigSettingsAsync(settings);
        new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L);
        Unit unit = Unit.INSTANCE;
        if (remoteConfig2 != null)
            remoteConfig2.setConfigSettingsAsync(settings);

        // Remote config default values
        defaults: {
            if (remoteConfig2 != null) {
                // In-app defaults used until a fetch activates server values. The water puzzle
                // banner key defaults to 1, which is the value that makes that screen add its
                // banner.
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
                // Every default is stored as text. For example, Boolean.TRUE becomes "true" and 2L
                // becomes "2", and typed getters parse these strings back when read.
                HashMap<String, Object> defaultsStr = new HashMap<String, Object>();
                for (Map.Entry<String, Object> entry2 : ((Map<String, Object>) defaultValuesResult).entrySet()) {
                    Object value = entry2.getValue();
                    if (value instanceof byte[]) {
                        defaultsStr.put(entry2.getKey(), new String((byte[]) value));
                    } else {
                        defaultsStr.put(entry2.getKey(), value.toString());
                    }
                }
                remoteConfig2.setDefaultsAsync(defaultsStr);
            }
        }
        Intrinsics.checkNotNull(remoteConfig2);
        // Fetch with the stored minimum interval, then activate. Any failure is ignored, so a
        // failed fetch leaves the defaults in use.
        remoteConfig2.fetchAndActivate();
        Paper.init(this);
        new BillingInitializer().create(this);

        // MultiDex patches the class loader only on VMs without native multidex support.
        MultiDex.install(this);

        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // Subscribers get no app-open manager, and appOpenManager stays null for them.
        if(!RemoteConfigKt.isSubscribed(applicationContext)) {
            String string = this.getString(R.string.app_open_am);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.app_open_am)");
            appOpenManager = new AppOpenManager(this, AppOpenState.DEFAULT, string,
                    new AdRequest.Builder().build());
        }
        else {
            AdLog.instance.log("show_app_open_am is check false");
        }
    }

    public final void loadNativeAd(String tagStr, Function1<? super NativeAdPair, Unit> callback) {
        // The NativeAdCallback wrapper turns the raw NativeAd into a NativeAdPair before the
        // caller's callback runs. Failures only reach the shared logger.
        NativeAdUtils.showNativeAd(this, null, R.layout.ad_unified_splash, ADUnitPlacements.Native, tagStr, new NativeAdCallback(callback), NativeAdFailedLogger.INSTANCE, 64);
    }

    public final void loadGameInterstitial(FragmentActivity activity, ADUnitPlacements adUnit, String tag, Function0 onLoaded, Function0 onClosed, Function0 onFailed) {
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        // A new load starts only when there is no interstitial or the current one is not loaded,
        // so a ready ad is never replaced. onLoaded, onFailed and onClosed are wrapped and passed
        // to the library unchanged.
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            AdLog.instance.log("Ad--->loadGameInter load call");
            InterAdsManagerKt.loadInterstitialAd(activity, adUnit, false, new InterLoadCallback(adUnit, this, onLoaded), new InterFailedCallback(onFailed), new InterClosedCallback(onClosed), tag);
        } else {
            AdLog.instance.log("Ad--->loadGameInter AlreadyLoad");
        }
    }
}
