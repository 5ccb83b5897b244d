package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import bls.merge.numbers.puzzle.games.R;

/**
 * Binding for the cross-math complete screen (fragment_complete_game).
 */
public final class CompleteGameBinding {
    public final ConstraintLayout root;
    public final View celebrationAnim;
    public final ImageView gameBitmap;
    public final TextView timeTextView;
    public final TextView difficultyText;
    public final TextView inputCountView;
    public final TextView scoreView;
    public final View completeFragmentAnimView;
    public final View homeBtn;
    public final View backButton;
    public final View newGameBtn;
    public final View nextGameButton;
    public final View animationView;
    public final View loadingView;
    public final View buttonsLayout;

    /**
     * Every view is looked up once, here, so a layout missing any id fails at bind time rather
     * than at first use. The root cast throws ClassCastException if the layout's root is not a
     * ConstraintLayout.
     */
    private CompleteGameBinding(View root) {
        this.root = (ConstraintLayout) root;
        celebrationAnim = find(root, R.id.celebration_anim);
        gameBitmap = find(root, R.id.game_bitmap);
        timeTextView = find(root, R.id.time_text_view);
        difficultyText = find(root, R.id.difficulty_text);
        inputCountView = find(root, R.id.input_count_view);
        scoreView = find(root, R.id.score_view);
        completeFragmentAnimView = find(root, R.id.complete_fragment_anim_view);
        homeBtn = find(root, R.id.home_btn);
        backButton = find(root, R.id.back_button);
        newGameBtn = find(root, R.id.new_game_btn);
        nextGameButton = find(root, R.id.next_game_button);
        animationView = find(root, R.id.animation_view);
        loadingView = find(root, R.id.loading_view);
        buttonsLayout = find(root, R.id.buttons_layout);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The cast is unchecked because of erasure. A view of the wrong class is caught at the
        // typed field assignment in the constructor, not here.
        T view = (T) ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message carries the full resource name of the missing id, so the failing view
            // can be identified.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Takes an already inflated view. No inflation or attaching happens here.
     */
    public static CompleteGameBinding bind(View view) {
        return new CompleteGameBinding(view);
    }
}
