/*
 * Binds an unlock button layout. It requires a cross icon, a crown icon, a lock icon, a fade box,
 * a shimmer frame and a text label, but stores only the root, the crown icon, the shimmer and the
 * label. bind throws a NullPointerException naming the first required child it cannot find.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.flow.ViewFinder;

import bls.merge.numbers.puzzle.games.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class UnlockButtonBinding {

    public final ConstraintLayout root;

    public final ImageView icon;

    public final ShimmerFrameLayout shimmer;
    public final TextView label;

    public UnlockButtonBinding(ConstraintLayout constraintLayout, ImageView imageView, ShimmerFrameLayout shimmerFrameLayout, TextView textView) {
        this.root = constraintLayout;
        this.icon = imageView;
        this.shimmer = shimmerFrameLayout;
        this.label = textView;
    }

    public static UnlockButtonBinding bind(View view) {
        // i holds the id of each lookup before it runs, so the message names the first absent
        // view; for example, a missing buttonlock puts buttonlock in the message.
        int i = R.id.button_cross;
        if (((ImageView) ViewFinder.findChildViewById(view, R.id.button_cross)) != null) {
            i = R.id.buttonCrown;
            ImageView crownIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.buttonCrown);
            if (crownIcon != null) {
                i = R.id.buttonlock;
                if (((ImageView) ViewFinder.findChildViewById(view, R.id.buttonlock)) != null) {
                    i = R.id.fade_box_color;
                    if (ViewFinder.findChildViewById(view, R.id.fade_box_color) != null) {
                        i = R.id.shimmerEffectButton;
                        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(view, R.id.shimmerEffectButton);
                        if (shimmerFrameLayout != null) {
                            // The root is cast only after the shimmer frame is found, so a root of
                            // the wrong type fails the cast only when all earlier children exist.
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            i = R.id.unlockBoxNumberButtonText;
                            TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.unlockBoxNumberButtonText);
                            if (textView != null) {
                                return new UnlockButtonBinding(rootLayout, crownIcon, shimmerFrameLayout, textView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the error message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
