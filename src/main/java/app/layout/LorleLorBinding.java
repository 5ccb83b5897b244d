package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import bls.merge.numbers.puzzle.games.R;

/**
 * Binding for the cross-math game screen (fragment_cross_math_game). The chronometer is reached as
 * timer, chronometer and timerText, the level label as levelText and levelTextView, the hint's
 * price label as hintPrice and jewelsCountText.
 */
public final class LorleLorBinding {
    /**
     * All fields are final and filled in the constructor. Aliased names point at the same object,
     * so state set through one is seen through the other.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout layoutGame;
    public final FrameLayout boardView;
    public final View headerView;
    public final View inputPanel;
    public final View popupContainer;
    public final View crossMathpopUpEditText;
    public final View timerView;
    /**
     * timer, chronometer and timerText are one Chronometer object. Starting, stopping or setting
     * the base through any of them affects all three.
     */
    public final Chronometer timer;
    public final Chronometer chronometer;
    public final Chronometer timerText;
    public final View actionsView;
    public final View footerView;
    public final View controlsView;
    public final View menuButton;
    public final View hintButton;
    public final View undoButton;
    public final View restartButton;
    public final View placeholderView;
    public final View loadingView;
    public final View overlay;
    public final View hintView;
    public final TextView levelText;
    public final TextView levelTextView;
    public final TextView hintPrice;
    public final TextView hintCountText;
    public final TextView freeHintText;
    public final TextView jewelsCountText;
    public final ImageView hintIcon;
    public final FrameLayout nativeAdContainer;
    public final Counter counterLayout;

    /** The jewel counter included at the top. */
    public static final class Counter {
        public final View counterContainer;
        public final TextView counterTextView;

        public Counter(View counterContainer, TextView counterTextView) {
            this.counterContainer = counterContainer;
            this.counterTextView = counterTextView;
        }
    }

    /**
     * Each find throws if its id is absent, so the binding is either complete or not created at
     * all. The root cast requires a ConstraintLayout root.
     */
    private LorleLorBinding(View root) {
        this.root = (ConstraintLayout) root;
        layoutGame = find(root, R.id.layout_game);
        boardView = find(root, R.id.board_view);
        headerView = find(root, R.id.header_view);
        inputPanel = find(root, R.id.input_panel);
        popupContainer = find(root, R.id.popup_container);
        crossMathpopUpEditText = find(root, R.id.cross_math_pop_up_edit_text);
        timerView = find(root, R.id.timer_view);
        timer = find(root, R.id.timer);
        // Aliases of timer; no second lookup is made.
        chronometer = timer;
        timerText = timer;
        actionsView = find(root, R.id.actions_view);
        footerView = find(root, R.id.footer_view);
        controlsView = find(root, R.id.controls_view);
        menuButton = find(root, R.id.menu_button);
        hintButton = find(root, R.id.hint_button);
        undoButton = find(root, R.id.undo_button);
        restartButton = find(root, R.id.restart_button);
        placeholderView = find(root, R.id.placeholder_view);
        loadingView = find(root, R.id.loading_view);
        overlay = find(root, R.id.overlay);
        hintView = find(root, R.id.hint_view);
        levelText = find(root, R.id.level_text);
        // levelTextView is the same TextView as levelText.
        levelTextView = levelText;
        hintPrice = find(root, R.id.hint_price);
        hintCountText = find(root, R.id.hint_count_text);
        freeHintText = find(root, R.id.free_hint_text);
        // jewelsCountText is the same TextView as hintPrice, so text set through either replaces
        // what the other showed.
        jewelsCountText = hintPrice;
        hintIcon = find(root, R.id.hint_icon);
        nativeAdContainer = find(root, R.id.native_ad_container);
        // Both counter views are searched from the screen root, not from counter_container, so the
        // first match anywhere in the tree is taken.
        counterLayout = new Counter(find(root, R.id.counter_container), find(root, R.id.counter_text_view));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The cast is unchecked because of erasure. A view of the wrong type fails at the typed
        // assignment in the constructor.
        T view = (T) ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static LorleLorBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent is passed so that the root's XML layout params resolve, but attach is false.
        // The caller must add getRoot() itself.
        return new LorleLorBinding(inflater.inflate(R.layout.fragment_cross_math_game, parent, false));
    }
}
