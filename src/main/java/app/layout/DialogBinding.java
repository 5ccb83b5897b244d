package app.layout;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of fragment_double_number_dialogue (app.dailyreward.DoubleNumberDialog): the two number
 * boxes with the arrow between them, the jewel claim card and its labels, and the no-thanks and
 * close buttons.
 */
public final class DialogBinding {
    public final ConstraintLayout root;
    public final ImageView arrowImageView;
    /**
     * The two boxes are whole UnlockButtonBinding objects rather than single views, so their inner
     * views are reached through these.
     */
    public final UnlockButtonBinding box1CardView;
    public final UnlockButtonBinding box2CardView;
    public final LinearLayout jewelAnimLayout;
    public final MaterialCardView jewelClaimView;
    public final TextView jewelText;
    public final TextView jewelUseValueText;
    public final AppCompatButton noThanksButton;
    public final ShimmerFrameLayout shimmerEffectarrowImg;
    public final ImageView unlockCloseButton;

    /**
     * Stored as passed, with no lookups or null checks. Adjacent TextView and ImageView parameters
     * can be swapped silently if the argument order changes.
     */
    public DialogBinding(ConstraintLayout root, ImageView arrowImageView, UnlockButtonBinding box1CardView,
                         UnlockButtonBinding box2CardView, LinearLayout jewelAnimLayout,
                         MaterialCardView jewelClaimView, TextView jewelText, TextView jewelUseValueText,
                         AppCompatButton noThanksButton, ShimmerFrameLayout shimmerEffectarrowImg,
                         ImageView unlockCloseButton) {
        this.root = root;
        this.arrowImageView = arrowImageView;
        this.box1CardView = box1CardView;
        this.box2CardView = box2CardView;
        this.jewelAnimLayout = jewelAnimLayout;
        this.jewelClaimView = jewelClaimView;
        this.jewelText = jewelText;
        this.jewelUseValueText = jewelUseValueText;
        this.noThanksButton = noThanksButton;
        this.shimmerEffectarrowImg = shimmerEffectarrowImg;
        this.unlockCloseButton = unlockCloseButton;
    }
}
