package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of fragment_number_puzzle2048_tutorial (tutorial.NumberPuzzleTutorialFragment): the
 * header, the container the tutorial board goes in and the skip text.
 */
public final class NumberTutorialBinding {
    /**
     * root is the inflated layout. The views below stay fixed for the life of this binding, so a
     * new inflation needs a new binding.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout headerView;
    public final LinearLayout tutorialContainer;
    public final TextView skipText;
    public final View view2;

    /** The last argument is the binding's layout variant; this layout has only one. */
    public NumberTutorialBinding(ConstraintLayout root, ConstraintLayout headerView, LinearLayout tutorialContainer,
                                 TextView skipText, View view2, int variant) {
        this.root = root;
        this.headerView = headerView;
        this.tutorialContainer = tutorialContainer;
        this.skipText = skipText;
        this.view2 = view2;
    }
}
