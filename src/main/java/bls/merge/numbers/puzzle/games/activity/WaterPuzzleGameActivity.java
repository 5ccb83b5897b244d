/*
 * Hosts the water-sort puzzle screen: it inflates the layout, applies the saved theme and locale,
 * and places either a hint fragment or the game fragment into the canvas frame. Depending on the
 * rating state and a remote-config value, it then either adds a banner AdView to the bottom slot
 * or hides that slot. The binding, the preferences and the banner presenter are lazy and are each
 * built on first use. The presenter reads adContainerView and adView when it is built, and only
 * the banner path in onCreate sets them, so it must not be touched before that path has run.
 * onResume reapplies full-screen mode and the theme each time the screen returns.
 */
package bls.merge.numbers.puzzle.games.activity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.AdapterBannerAd;
import app.ads2.HintFragment;
import app.ads2.WaterSortFragment;
import androidx.core.content.ContextCompat;
import listeners.GlobalLayoutListener;
import listeners.InsetsListener;
import app.core.AppPreferences;
import app.core.LocaleContextWrapper;
import app.flow.ViewFinder;
import app.layout.FramePairBinding;
import app.promo.AppUtilsKt;

import android.view.WindowManager;

import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.application.GameApp;

import base.HostContext;

import com.google.android.gms.ads.AdView;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import logging.AdLog;

public final class WaterPuzzleGameActivity extends HostContext {

    /**
     * Built on the first getBinding call, which is the first applyTheme call in onCreate, before
     * setContentView. It then returns the same inflated views for the rest of the activity's life.
     */
    public final Lazy<FramePairBinding> bindingLazy;
    public FrameLayout adContainerView;
    public AdView adView;
    /**
     * The factory captures adContainerView and adView at the first getValue. If either is still
     * null at that point, it throws UninitializedPropertyAccessException.
     */
    public final Lazy<AdapterBannerAd> adPresenterLazy;
    public final Lazy<AppPreferences> prefsLazy;
    public boolean adLoaded;
    // Counts the water-sort games played here, for the every-N interstitial (AppUtilsKt.isWaterSortInterstitialDue).
    public int waterSortAdCount;
    public long timestamp;

    /**
     * The constructor only registers the three factories, so nothing is inflated and no
     * preferences are opened until each value is first requested.
     */
    public WaterPuzzleGameActivity() {
        final class PrefsFactory extends Lambda implements Function0 {
            public PrefsFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                WaterPuzzleGameActivity activity = WaterPuzzleGameActivity.this;
                return new AppPreferences(activity);
            }
        }
        PrefsFactory prefsFactory = new PrefsFactory();
        this.prefsLazy = LazyKt.lazy(prefsFactory);

        final class BindingFactory extends Lambda implements Function0 {
            public BindingFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                View rootView = WaterPuzzleGameActivity.this.getLayoutInflater()
                        .inflate(R.layout.water_puzzle_activity, null, false);
                // id of the first view that is missing, reported in the exception below
                int missingId = R.id.ad_view_container;
                // Each view that is found moves missingId on to the next required view. For
                // example, if ad_view_container exists but backgroundThemeImg does not, the
                // exception names backgroundThemeImg.
                FrameLayout adFrame = (FrameLayout) ViewFinder.findView(rootView, R.id.ad_view_container);
                if(adFrame != null) {
                    missingId = R.id.backgroundThemeImg;
                    // The background image is only checked for presence here and is not passed to
                    // the binding.
                    ImageView backgroundImg = (ImageView) ViewFinder.findView(rootView, R.id.backgroundThemeImg);
                    if(backgroundImg != null) {
                        // The layout's root view must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        ConstraintLayout waterSortCanvasWrapper = (ConstraintLayout) rootView;
                        FrameLayout canvasFrame = (FrameLayout) ViewFinder.findView(rootView, R.id.water_sort_canvas_frameLayout);
                        if(canvasFrame != null)
                            return new FramePairBinding(waterSortCanvasWrapper, adFrame, canvasFrame);
                        missingId = R.id.water_sort_canvas_frameLayout;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            }
        }
        BindingFactory bindingFactory = new BindingFactory();
        this.bindingLazy = LazyKt.lazy(bindingFactory);

        final class AdPresenterFactory extends Lambda 
        implements Function0 {
            public AdPresenterFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                WaterPuzzleGameActivity applicationContext = WaterPuzzleGameActivity.this;
                
                // These fields are non-null only after onCreate took the banner path, where remote
                // value 1 was returned and the user is not rated.
                FrameLayout adContainerView = applicationContext.adContainerView;
                if(adContainerView != null) {
                    AdView adView = applicationContext.adView;
                    if(adView != null)
                        return new AdapterBannerAd(applicationContext, adContainerView, adView);
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("adView");
                        throw null;
                    }
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                    throw null;
                }
            }
        }
        AdPresenterFactory adPresenterFactory = new AdPresenterFactory();
        this.adPresenterLazy = LazyKt.lazy(adPresenterFactory);
    }

    public final FramePairBinding getBinding() {
        return (FramePairBinding)bindingLazy.getValue();
    }

    public final AppPreferences getPrefs() {
        return (AppPreferences)prefsLazy.getValue();
    }

    /**
     * The background drawable is set on the root first, then the style is chosen. 3 maps to
     * theme4, both 4 and 5 map to theme5, and 1 or any value not listed falls to theme1.
     */
    public final void applyTheme(int theme) {
        View root = getBinding().root;
        int drawableRes = AppUtilsKt.getThemeDrawable(theme);
        root.setBackground(ContextCompat.getDrawable(this, drawableRes));
        int themeId;
        switch (theme) {
            case 2:
                setTheme(R.style.theme2);
                break;
            case 3:
                themeId = R.style.theme4;
                setTheme(themeId);
                break;
            case 4:
            case 5:
                setTheme(R.style.theme5);
                break;
            case 6:
                themeId = R.style.theme6;
                setTheme(themeId);
                break;
            case 7:
                themeId = R.style.theme7;
                setTheme(themeId);
                break;
            case 8:
                themeId = R.style.theme8;
                setTheme(themeId);
                break;
            default:
                setTheme(R.style.theme1);
                break;
        }

        // The flag is cleared before recreate() is called, so the recreated activity's own
        // applyTheme call does not recreate it again.
        if(getPrefs().getBoolean("recreate", false)) {
            getPrefs().putBoolean2("recreate", false);
            recreate();
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        // A new AppPreferences is built on the incoming context because this activity has no base
        // context of its own until the super call returns.
        super.attachBaseContext(LocaleContextWrapper.Factory.createLocalized(context, AppUtilsKt.getCurrentLanguage(new AppPreferences(context))));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception in the setup below is swallowed, which can leave the screen without
        // content or a banner. The back callback is registered after the try block, so it is still
        // installed.
        try {
            applyTheme(this.getPrefs().sharedPreferences.getInt(this.getString(R.string.theme_index_key), 1));

            // The key defaults to true, so when no value has been stored the hint fragment is
            // shown instead of the game.
            if(getPrefs().sharedPreferences.getBoolean(getString(R.string.hint_view_WaterPuzzle_key), true)) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transition = supportFragmentManager.beginTransaction();
                transition.replace(R.id.water_sort_canvas_frameLayout, ((Fragment)(new HintFragment())));
                transition.commit();
            }
            else {
                // Extras may be null. In that case the game fragment receives false for the same
                // key, and the key's spelling must match what WaterSortFragment reads.
                Bundle extras = getIntent().getExtras();

                boolean fromInterstitial;
                if(extras != null) {
                    fromInterstitial = extras.getBoolean("intersatialGameAd", false);
                } else
                    fromInterstitial = false;

                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction transition = supportFragmentManager.beginTransaction();
                Fragment fragment = new WaterSortFragment();
                Bundle args = new Bundle();
                args.putBoolean("intersatialGameAd", fromInterstitial);
                fragment.setArguments(args);
                transition.replace(R.id.water_sort_canvas_frameLayout, fragment);
                transition.commit();
            }

            // commit() only schedules the fragment transaction, so the canvas frame it targets
            // exists by the time the transaction runs after this call.
            setContentView(getBinding().root);

            if(Build.VERSION.SDK_INT >= 28) {
                getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }

            getWindow().getDecorView().setSystemUiVisibility(5894);

            if(!AppUtilsKt.isRated(getPrefs())) {
                // If the remote value is 1, the banner is added. Any other value, including the
                // fallback 2, takes the else branch and hides the slot.
                long remotereward = AppUtilsKt.getRemoteLong(this, "show_bottom_ad_waterPuzzle", 2L);
                AdLog.instance.log("------>" + remotereward);

                if (remotereward == 1L) {
                    FrameLayout frameLayout = getBinding().frameStart;
                    this.adContainerView = frameLayout;

                    // The same container is stored on the application, so code outside this
                    // activity can reach the bottom banner slot.
                    GameApp gameApp = (GameApp) this.getApplication();
                    if (gameApp != null) {
                        gameApp.bottomAdContainer = getBinding().frameStart;
                    }

                    this.adView = new AdView(this);
                    FrameLayout viewLayout = this.adContainerView;
                    if (viewLayout != null) {
                        viewLayout.addView((View) this.adView);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                        throw null;
                    }

                    View viewLayout2 = this.adContainerView;
                    if (viewLayout2 != null) {
                        // The listener is registered only once the AdView is in the container, so
                        // the layout it observes already includes the banner.
                        viewLayout2.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                        throw null;
                    }
                } else {
                    int comparison = remotereward < 2L ? -1 : remotereward == 2L ? 0 : 1;
                    getBinding().frameStart.setVisibility(View.GONE);
                }
            } else {
                AdLog.instance.log("Banner Ad RemoteconfigOff || isPremium");
            }
        } catch(Exception ignored) {

        }

        // This callback overrides the default back behavior on every back press, finishing the
        // screen through AppUtilsKt.finishWithTransition.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                AppUtilsKt.finishWithTransition(WaterPuzzleGameActivity.this);
            }
        });
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The insets listener is attached here because the decor view is attached to the window
        // only from this point on.
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new InsetsListener(this));
    }

    @Override
    public final void onResume() {
        // Full-screen mode and the theme are reapplied on every resume, before super.onResume. A
        // theme index changed on another screen is picked up here, and the recreate flag restarts
        // the activity if one was requested.
        ConstraintLayout rootLayout = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.root");
        AppUtilsKt.fullScreen(rootLayout, this);
        applyTheme(getPrefs().sharedPreferences.getInt(getString(R.string.theme_index_key), 1));
        super.onResume();

        // A visible banner slot and a set adView mean the banner path ran. Calling the
        // presenter when the banner path did not run would throw on the unset fields.
        if (AppUtilsKt.isRated(getPrefs())) {
            if (getBinding().frameStart.getVisibility() == View.VISIBLE && this.adView != null) {
                // The presenter is reached only when the banner fields are set, so the lazy
                // factory cannot hit its uninitialized-field throws here.
                adPresenterLazy.getValue().destroy();
            }
        }
    }

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
