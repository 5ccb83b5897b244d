package app.layout;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the exit dialog (fragment_exit_dialogue) kept by RatingDialogFragment.
 */
public final class RatingBinding {
    public final ConstraintLayout root;
    public final ImageView closeButton;
    public final AppCompatButton noButton;
    public final AppCompatButton yesButton;
    /**
     * ratingBar is typed ConstraintLayout, so it is a container, not a RatingBar widget.
     */
    public final ConstraintLayout ratingBar;

    /**
     * Stored as passed, with no lookups or checks. noButton and yesButton share a type and swap
     * silently if reordered.
     */
    public RatingBinding(ConstraintLayout root, ImageView closeButton, AppCompatButton noButton,
                         AppCompatButton yesButton, ConstraintLayout ratingBar) {
        this.root = root;
        this.closeButton = closeButton;
        this.noButton = noButton;
        this.yesButton = yesButton;
        this.ratingBar = ratingBar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
