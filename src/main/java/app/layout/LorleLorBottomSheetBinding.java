/*
 * Inflates the difficulty bottom sheet and binds four mode rows with their percentage labels:
 * easy, medium, hard and expert. inflate checks each required child in a fixed order and records
 * the id before every lookup. The thrown NullPointerException therefore names the first child that
 * is missing. The parent only supplies layout parameters; the inflated view is not attached to it.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import bls.merge.numbers.puzzle.games.R;

public final class LorleLorBottomSheetBinding {

    public final ConstraintLayout root;

    public final LinearLayout easyMode;

    public final TextView easyPercentage;

    public final LinearLayout expertMode;

    public final TextView expertPercentage;

    public final LinearLayout hardMode;

    public final TextView hardPercentage;

    public final LinearLayout mediumMode;

    public final TextView mediumPercentage;

    /**
     * Stores the views as given; only inflate guarantees that none of them is null.
     */
    public LorleLorBottomSheetBinding(ConstraintLayout rootView,
                                       LinearLayout easyMode,
                                       TextView easyPercentage,
                                       LinearLayout expertMode,
                                       TextView expertPercentage,
                                       LinearLayout hardMode,
                                       TextView hardPercentage,
                                       LinearLayout mediumMode,
                                       TextView mediumPercentage) {
        this.root = rootView;
        this.easyMode = easyMode;
        this.easyPercentage = easyPercentage;
        this.expertMode = expertMode;
        this.expertPercentage = expertPercentage;
        this.hardMode = hardMode;
        this.hardPercentage = hardPercentage;
        this.mediumMode = mediumMode;
        this.mediumPercentage = mediumPercentage;
    }

    /**
     * Children are checked in this order: easy row, easy percentage, expert row, expert
     * percentage, hard row, hard percentage, medium row, medium percentage, then textView.
     */
    public static LorleLorBottomSheetBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent) {
        // Because attachToRoot is false, the returned view is the inflated layout itself rather
        // than the parent, and the caller must add it to a parent.
        View rootView = inflater.inflate(R.layout.fragment_cross_math_model_bottom_sheet, parent, false);
        int viewId = R.id.easy_mode;
        LinearLayout easyMode = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.easy_mode);
        if (easyMode != null) {
            viewId = R.id.easy_percentage_bottomsheet;
            TextView easyPercentage = (TextView) ViewBindings.findChildViewById(rootView, R.id.easy_percentage_bottomsheet);
            if (easyPercentage != null) {
                viewId = R.id.expert_mode;
                LinearLayout expertMode = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.expert_mode);
                if (expertMode != null) {
                    viewId = R.id.expert_percentage_bottomsheet;
                    TextView expertPercentage = (TextView) ViewBindings.findChildViewById(rootView, R.id.expert_percentage_bottomsheet);
                    if (expertPercentage != null) {
                        viewId = R.id.hard_mode;
                        LinearLayout hardMode = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.hard_mode);
                        if (hardMode != null) {
                            viewId = R.id.hard_percentage_bottomsheet;
                            TextView hardPercentage = (TextView) ViewBindings.findChildViewById(rootView, R.id.hard_percentage_bottomsheet);
                            if (hardPercentage != null) {
                                viewId = R.id.medium_mode;
                                LinearLayout mediumMode = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.medium_mode);
                                if (mediumMode != null) {
                                    viewId = R.id.medium_percentage_bottomsheet;
                                    TextView mediumPercentage = (TextView) ViewBindings.findChildViewById(rootView, R.id.medium_percentage_bottomsheet);
                                    if (mediumPercentage != null) {
                                        // The cast requires the layout's root element to be a
                                        // ConstraintLayout.
                                        ConstraintLayout rootView1 = (ConstraintLayout) rootView;
                                        viewId = R.id.textView;
                                        // textView must exist, but it is only checked for presence
                                        // and is not kept in the binding.
                                        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.textView) != null) {
                                            return new LorleLorBottomSheetBinding(rootView1,
                                                    easyMode, easyPercentage, expertMode, expertPercentage,
                                                    hardMode, hardPercentage, mediumMode, mediumPercentage);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId still holds the id of the lookup that failed. For example, if hard_mode is
        // absent, the message names hard_mode.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
