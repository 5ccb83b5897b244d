package app.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.flow.ViewFinder;
import bls.merge.numbers.puzzle.games.R;

/**
 * Views of the water-sort game screen (fragment_water_sort).
 */
public final class AdBinding {
    public final ConstraintLayout root;
    public final TextView levelText;
    public final FrameLayout gameContainer;
    public final View hintButton;
    public final View noHintBadge;
    public final TextView hintCountText;
    public final View effectsOption;
    public final View undoButton;
    public final View restoreButton;
    public final View themeButton;
    public final View storeButton;
    public final View backButton;
    public final View pouringLayout;
    public final LottieAnimationView animationView;
    public final View nativeAdContainer;

    public AdBinding(ConstraintLayout root, TextView levelText, FrameLayout gameContainer, View hintButton,
                     View noHintBadge, TextView hintCountText, View effectsOption, View undoButton,
                     View restoreButton, View themeButton, View storeButton, View backButton,
                     View pouringLayout, LottieAnimationView animationView, View nativeAdContainer) {
        this.root = root;
        this.levelText = levelText;
        this.gameContainer = gameContainer;
        this.hintButton = hintButton;
        this.noHintBadge = noHintBadge;
        this.hintCountText = hintCountText;
        this.effectsOption = effectsOption;
        this.undoButton = undoButton;
        this.restoreButton = restoreButton;
        this.themeButton = themeButton;
        this.storeButton = storeButton;
        this.backButton = backButton;
        this.pouringLayout = pouringLayout;
        this.animationView = animationView;
        this.nativeAdContainer = nativeAdContainer;
    }

    public static AdBinding bind(View view) {
        int[] ids = {R.id.waterSortLevelText, R.id.water_sort_game_layout, R.id.hintButton, R.id.noHintBadge,
                R.id.hintCountText, R.id.effectsOption, R.id.undoButton, R.id.restoreButton, R.id.themeButton,
                R.id.storeButton, R.id.backButton, R.id.pouringLayout, R.id.animationView, R.id.nativeAdContainer};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewFinder.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new AdBinding((ConstraintLayout) view, (TextView) found[0], (FrameLayout) found[1],
                (AppCompatImageButton) found[2], found[3], (TextView) found[4], (AppCompatImageButton) found[5],
                found[6], found[7], found[8], found[9], found[10], (LinearLayoutCompat) found[11],
                (LottieAnimationView) found[12], (FrameLayout) found[13]);
    }
}
