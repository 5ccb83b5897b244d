/*
 * Hosts the game screen. Before creation it applies the stored language, then inflates the
 * binding, makes the window full screen, and loads a GameFragment configured by three mode values.
 * The bottom banner path runs only when the app is not rated and the remote value
 * "show_bottom_ad_2248" equals 1. In that case an AdView is put into the ad container and a
 * GlobalLayoutListener is given this activity. On each resume, full screen is applied again and,
 * once the app is rated, a visible banner is destroyed through the lazily built AdapterBannerAd.
 * Back presses finish the activity with a transition.
 */
package bls.merge.numbers.puzzle.games.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import com.google.android.gms.ads.AdView;

import app.ads.AdapterBannerAd;

import base.HostContext;

import app.gameplay.GamePlayFactory;

import bls.merge.numbers.puzzle.games.application.GameApp;

import androidx.core.content.ContextCompat;

import ads.internal.DefaultModeValues;


import app.core.AppPreferences;
import app.core.LocaleContextWrapper;

import android.view.WindowManager;

import app.game.PreferencesViewModel;
import app.game.PreferencesViewModelFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

import listeners.GlobalLayoutListener;
import listeners.InsetsListener;

import logging.AdLog;

import androidx.preference.PreferenceManager;

import app.promo.AppUtilsKt;

import app.games.ui.GameFragment;

public final class GamePlayActivity extends HostContext {

    public final Lazy<SharedPreferences> sharedPreferencesLazy = LazyKt.lazy(() -> PreferenceManager.getDefaultSharedPreferences(this));
    public final Lazy<AppPreferences> appPreferencesLazy = LazyKt.lazy(() -> new AppPreferences(this));
    /**
     * The lambda reads adContainerView and adView at the first getValue call, so this lazy must
     * not be read before onCreate assigns them, or it is built with nulls for good.
     */
    public final Lazy<AdapterBannerAd> bannerAdLazy = LazyKt.lazy(() -> new AdapterBannerAd(this, this.adContainerView, this.adView));
    public GamePlayFactory viewBinding;
    public boolean adLoaded = false;
    public FrameLayout adContainerView;
    public AdView adView;

    public GamePlayActivity() {
    }

    @Override
    public final void attachBaseContext(final Context context) {
        Objects.requireNonNull(context);
        AppPreferences appPreferences = new AppPreferences(context);
        String defaultLanguage = AppUtilsKt.getCurrentLanguage(appPreferences);
        Objects.requireNonNull(defaultLanguage);
        super.attachBaseContext(LocaleContextWrapper.Factory.createLocalized(context, defaultLanguage));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An exception anywhere in this setup stops it at that point, and the activity stays open
        // with only the steps that already ran.
        try {
            // The theme is set before inflation so that the binding's views pick it up.
            setTheme(bls.merge.numbers.puzzle.games.R.style.simpletopJewelTheme);
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, android.R.color.black));

            this.viewBinding = GamePlayFactory.inflate(getLayoutInflater());
            PreferencesViewModel preferencesViewModel = new ViewModelProvider(this, new PreferencesViewModelFactory(this.sharedPreferencesLazy.getValue())).get(PreferencesViewModel.class);
            setContentView(this.viewBinding.root);
            Window window = getWindow();
            // The short-edges cutout mode exists only from API 28, so older devices skip it.
            if (Build.VERSION.SDK_INT >= 28) {
                window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            window.getDecorView().setSystemUiVisibility(5894);
            Fragment gameFragment = new GameFragment();
            Bundle arguments = new Bundle();
            // The three extras read DefaultModeValues.modes at indices 0, 1 and 2, so that array
            // needs at least three entries.
            arguments.putInt("MODE", DefaultModeValues.modes[0]);
            arguments.putInt("MODE_X", DefaultModeValues.modes[1]);
            arguments.putInt("MODE_Y", DefaultModeValues.modes[2]);
            gameFragment.setArguments(arguments);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // This runs on every onCreate, including recreation, so any restored fragment in this
            // container is replaced by a fresh GameFragment.
            transaction.replace(bls.merge.numbers.puzzle.games.R.id.game_fragmentLayout, gameFragment);
            transaction.commit();
            if (!AppUtilsKt.isRated(this.appPreferencesLazy.getValue())) {
                long value = AppUtilsKt.getRemoteLong(this, "show_bottom_ad_2248", 1);
                AdLog.debug("------>" + value);
                // Only the value 1 enables the banner; any other value hides the container.
                if (value == 1) {
                    FrameLayout view = this.viewBinding.adViewContainer;
                    adContainerView = view;
                    GameApp application = (GameApp) getApplication();
                    if (application != null) {
                        GamePlayFactory binding = this.viewBinding;
                        FrameLayout layout = binding.adViewContainer;
                        // The container is also stored on the application object, so code outside
                        // this activity can reach it.
                        application.bottomAdContainer = layout;
                    }
                    adView = new AdView(this);
                    ViewGroup viewGroup = adContainerView;
                    viewGroup.addView(adView);
                    View view2 = adContainerView;
                    ViewTreeObserver treeObserver = view2.getViewTreeObserver();
                    GlobalLayoutListener globalLayoutListener = new GlobalLayoutListener(this);
                    // The listener is registered after the AdView is added, so the container
                    // already holds the view when the first layout pass reports.
                    treeObserver.addOnGlobalLayoutListener(globalLayoutListener);
                } else {
                    GamePlayFactory binding = this.viewBinding;
                    FrameLayout container = binding.adViewContainer;
                    container.setVisibility(View.GONE);
                }
            } else {
                // Rated branch: no AdView is created and the container keeps the visibility its
                // layout gives it.
                AdLog.debug("Banner Ad RemoteconfigOff || isPremium");
            }
            // The callback is created enabled, so the system's default back handling is replaced
            // by the transition finish.
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {

                @Override
                public void handleOnBackPressed() {
                    AppUtilsKt.finishWithTransition(GamePlayActivity.this);
                }
            });
        } catch (Exception exception) {
        }
    }

    @Override
    public final void onResume() {
        ConstraintLayout root = this.viewBinding.root;
        // Full screen is applied on every resume, not only at creation, and viewBinding must
        // already exist from onCreate.
        AppUtilsKt.fullScreen(root, this);
        super.onResume();
        if (AppUtilsKt.isRated(this.appPreferencesLazy.getValue())) {
            GamePlayFactory binding = this.viewBinding;
            FrameLayout container = binding.adViewContainer;
            int visibility = container.getVisibility();
            // A set adView means the banner path ran; the presenter needs its container and view.
            if (visibility == View.VISIBLE && this.adView != null) {
                // If this is the first getValue, it builds AdapterBannerAd from the container and
                // AdView set in onCreate, then destroys it.
                this.bannerAdLazy.getValue().destroy();
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The insets listener is attached once the window exists, and it gets this activity as its
        // context.
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new InsetsListener(this));
    }

    public static final int DEFAULT_MODE = 0;
}
