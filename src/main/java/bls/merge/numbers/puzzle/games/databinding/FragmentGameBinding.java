package bls.merge.numbers.puzzle.games.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.flow.ViewFinder;
import app.layout.TopJewelBinding;
import bls.merge.numbers.puzzle.games.R;

/**
 * Binding of fragment_game, the 2248 game screen (app.games.ui.GameFragment): the header with the
 * score box and the jewel count (include3), the board container (layoutGame), the swap/break panel
 * and the bottom buttons.
 */
public final class FragmentGameBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout fragmentGameMain;
    public final View headerView;
    public final TopJewelBinding include3;
    public final View topBoxView;
    public final View topBoxBg;
    public final TextView topBoxText;
    public final TextView topTextValue;
    public final LinearLayout obriNorLayout;
    public final TextView jewelText;
    public final LinearLayout layoutGame;
    public final ConstraintLayout layoutBottomConstraintLayout;
    public final SwapBreakBinding swapBreakIncludeLayout;
    public final AppCompatImageButton swapButton;
    public final AppCompatImageButton breakButton;
    public final AppCompatImageButton gameRankButton;
    public final AppCompatImageButton gamePauseButton;
    public final AppCompatImageButton storeButton;
    public final AppCompatImageButton rewardAdBtn;
    public final ImageView freeImg;
    public final ImageView saleImg;
    public final ImageView gameSwapJewelButton;
    public final TextView gameSwapJewelText;
    public final ImageView gameBreakJewelButton;
    public final TextView gameBreakJewelText;

    private FragmentGameBinding(View view) {
        // The layout root must be a ConstraintLayout, or this cast throws; fragmentGameMain is
        // that same root.
        root = (ConstraintLayout) view;
        fragmentGameMain = root;
        // Each lookup throws naming the missing id, so a layout without any of these views fails
        // here at bind time, not later on first use.
        headerView = need(view, R.id.header_view);
        // The header's jewel count is a nested layout bound by its own binding.
        include3 = TopJewelBinding.bind(need(view, R.id.include3));
        topBoxView = need(view, R.id.topBoxView);
        topBoxBg = need(view, R.id.topBoxBg);
        topBoxText = need(view, R.id.topBoxText);
        topTextValue = need(view, R.id.topTextValue);
        obriNorLayout = need(view, R.id.obriNorLayout);
        jewelText = need(view, R.id.jewelText);
        layoutGame = need(view, R.id.layout_game);
        layoutBottomConstraintLayout = need(view, R.id.layoutBottomConstraintLayout);
        // The panel's root must also be a ConstraintLayout; SwapBreakBinding casts it.
        swapBreakIncludeLayout = new SwapBreakBinding(need(view, R.id.swapBreakIncludeLayout));
        swapButton = need(view, R.id.swap_button);
        breakButton = need(view, R.id.breakButton);
        gameRankButton = need(view, R.id.game_rank_button);
        gamePauseButton = need(view, R.id.game_pause_button);
        storeButton = need(view, R.id.storeButton);
        rewardAdBtn = need(view, R.id.reward_adBtn);
        freeImg = need(view, R.id.freeImg);
        saleImg = need(view, R.id.saleImg);
        gameSwapJewelButton = need(view, R.id.gameSwapJewelButton);
        gameSwapJewelText = need(view, R.id.gameSwapJewelText);
        gameBreakJewelButton = need(view, R.id.gameBreakJewelButton);
        gameBreakJewelText = need(view, R.id.gameBreakJewelText);
    }

    /**
     * The cast is erased to View here; a view of the wrong type throws ClassCastException at the
     * assignment to the typed field instead.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T need(View root, int id) {
        View v = ViewFinder.findChildViewById(root, id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) v;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentGameBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root of fragment_game are dropped.
        return inflate(inflater, null, false);
    }

    public static FragmentGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; bind always receives the layout's own root,
        // never the parent.
        View view = inflater.inflate(R.layout.fragment_game, parent, false);
        // attachToParent true with a null parent throws.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentGameBinding bind(View view) {
        return new FragmentGameBinding(view);
    }

    /** The swap/break panel shown while the player picks a tile. */
    public static final class SwapBreakBinding {
        public final ConstraintLayout root;

        public SwapBreakBinding(View root) {
            this.root = (ConstraintLayout) root;
        }
    }
}
