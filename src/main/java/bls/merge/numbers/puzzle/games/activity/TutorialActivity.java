/*
 * Shows one tutorial fragment, chosen by an integer ID in the launching intent. The stored
 * language is applied before creation, and the window is set to full screen with cutout support.
 * ID 1 and ID 3 both select the number puzzle tutorial, while the ID held in the
 * lorleLorTutorial_id string resource selects the LorleLor tutorial. Any other ID, or an intent
 * with no extras, leaves the container empty. The fragment is added only on first creation, and
 * back presses finish the activity with a transition.
 */
package bls.merge.numbers.puzzle.games.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import base.HostContext;

import bls.merge.numbers.puzzle.games.R;

import app.core.AppPreferences;
import app.core.LocaleContextWrapper;

import android.view.WindowManager;

import listeners.InsetsListener;

import app.promo.AppUtilsKt;

import tutorial.LorleLorTutorialFragment;
import tutorial.NumberPuzzleTutorialFragment;

public final class TutorialActivity extends HostContext {

    public static final int DEFAULT_TUTORIAL_ID = 0;

    public TutorialActivity() {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new InsetsListener(this));
    }

    @Override
    public final void attachBaseContext(final Context context) {
        // Runs before onCreate, so the localized context governs every string read later,
        // including the tutorial ID keys.
        Objects.requireNonNull(context);

        AppPreferences appPreferences = new AppPreferences(context);
        final String defaultLanguage = AppUtilsKt.getCurrentLanguage(appPreferences);
        Objects.requireNonNull(defaultLanguage);
        super.attachBaseContext(LocaleContextWrapper.Factory.createLocalized(context, defaultLanguage));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tutorial);
        final Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 28) {
            window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.getDecorView().setSystemUiVisibility(5894);

        Bundle extras = getIntent().getExtras();
        // When extras exist but lack the key, the ID defaults to 1, meaning the number puzzle
        // tutorial; with no extras at all, the ID is null and no fragment is shown.
        Integer tutorialId = extras != null ? Integer.valueOf(extras.getInt(getString(R.string.tutorial_id), 1)) : null;

        Fragment fragmentTransaction = null;

        // ID 1 is tested before the resource value, so if the resource also parsed to 1, the
        // number puzzle tutorial would win.
        if ((tutorialId != null && tutorialId == 1)) {

            fragmentTransaction = new NumberPuzzleTutorialFragment();
        } else {

            String str = getString(R.string.lorleLorTutorial_id);

            // The resource string must hold a plain integer, or parseInt throws
            // NumberFormatException and onCreate fails; this parse runs for every ID except 1.
            int lorleLorTutorialId = Integer.parseInt(str);

            if ((tutorialId != null && tutorialId == lorleLorTutorialId)) {
                fragmentTransaction = new LorleLorTutorialFragment();
            } else if ((tutorialId != null && tutorialId == 3)) {
                fragmentTransaction = new NumberPuzzleTutorialFragment();
            }
        }

        // A non-null bundle means the activity is being recreated, and the fragment manager
        // restores the earlier fragment itself.
        if (fragmentTransaction != null && bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // add rather than replace; on recreation the restored tutorial fragment is kept
            // and no second one is added.
            transaction.add(R.id.tutorialFrameLayout, fragmentTransaction);
            transaction.commit();
        }

        // The callback is created enabled, so back always finishes through the transition helper
        // rather than the default handling.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                AppUtilsKt.finishWithTransition(TutorialActivity.this);
            }
        });
    }
}
