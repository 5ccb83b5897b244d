/*
 * Hosts the number puzzle tutorial: it inflates a layout, binds its required children, obtains a
 * GameViewModel and builds a BoardView sized from DefaultModeValues.gridSizes. onCreateView sets
 * binding and gameViewModel, which onViewCreated needs; if either is null there, an
 * uninitialized-property error is thrown. The board gets a lazily created changeViewHelperClass
 * and is given the layout root as its view group before it is added to the tutorial container. The
 * skip text gets a ClickActionListener built with this fragment.
 */
package tutorial;

import app.flow.ViewFinder;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import bls.merge.numbers.puzzle.gamemodule.mode.extra.changeViewHelperClass;
import bls.merge.numbers.puzzle.games.R;

import app.clicks.ClickActionListener;

import ads.internal.DefaultModeValues;

import app.databinding.NumberTutorialBinding;

import animation.BoardView;
import viewmodel.GameViewModel;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class NumberPuzzleTutorialFragment extends Fragment {
    public static final int $stable = 0;
    public NumberTutorialBinding binding;
    public BoardView hintView;
    /**
     * Read from gridSizes index 2 in the constructor, while rowCount uses index 1. Both are copied
     * once, so later changes to gridSizes do not reach an existing fragment.
     */
    public final int columnCount;
    @SuppressWarnings("unchecked")
    public final Lazy<changeViewHelperClass> changeViewHelperProvider = LazyKt.lazy(ViewHelperFactory.instance);
    public final int rowCount = DefaultModeValues.gridSizes[1];
    /**
     * Set in onCreateView and null until then.
     */
    public GameViewModel gameViewModel = null;

    public NumberPuzzleTutorialFragment() {
        int[] sizes = DefaultModeValues.gridSizes;
        this.columnCount = sizes[2];
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent; the fragment framework attaches the returned root.
        View inflate = inflater.inflate(R.layout.fragment_number_puzzle2048_tutorial, null, false);
        // i tracks the ID under lookup, so the exception below names the first missing child.
        int i = R.id.header_view;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.header_view);
        if (constraintLayout != null) {
            i = R.id.numbers2048_tutorial_view;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.numbers2048_tutorial_view);
            if (linearLayout != null) {
                i = R.id.top_box_skip_text;
                TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.top_box_skip_text);
                if (textView != null) {
                    i = R.id.view2;
                    View view2 = ViewFinder.findChildViewById(inflate, R.id.view2);
                    if (view2 != null) {
                        // The binding holds the cast root and all four found children;
                        // onViewCreated reads root, tutorialContainer and skipText from it.
                        this.binding = new NumberTutorialBinding((ConstraintLayout) inflate, constraintLayout, linearLayout, textView, view2, 2);
                        // A ViewModelProvider scoped to this fragment returns the same
                        // GameViewModel for as long as the fragment's ViewModel store lives,
                        // including across configuration changes.
                        this.gameViewModel = (GameViewModel) new ViewModelProvider(this).get(GameViewModel.class);
                        NumberTutorialBinding numberTutorialBinding = this.binding;
                        if (numberTutorialBinding != null) {
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) numberTutorialBinding.root;
                            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.root");
                            return constraintLayout2;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the message readable.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // requireContext throws if the fragment is not attached.
        Context context = requireContext();
        int rows = this.rowCount;
        int columns = this.columnCount;
        changeViewHelperClass value = this.changeViewHelperProvider.getValue();
        GameViewModel gameViewModel = this.gameViewModel;
        if (gameViewModel != null) {
            // rowCount and columnCount set the board's grid size, and the helper and view model
            // are passed in for the board to use.
            this.hintView = new BoardView(context, rows, columns, value, gameViewModel);
            NumberTutorialBinding numberTutorialBinding = this.binding;
            if (numberTutorialBinding != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) numberTutorialBinding.root;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                BoardView boardView = this.hintView;
                if (boardView != null) {
                    // The board receives the root layout as its view group before it is added to
                    // the container.
                    boardView.setViewGroup(constraintLayout);
                    NumberTutorialBinding numberTutorialBinding2 = this.binding;
                    if (numberTutorialBinding2 != null) {
                        LinearLayout linearLayout = (LinearLayout) numberTutorialBinding2.tutorialContainer;
                        BoardView boardView2 = this.hintView;
                        if (boardView2 != null) {
                            linearLayout.addView(boardView2);
                            NumberTutorialBinding numberTutorialBinding3 = this.binding;
                            // The skip text's listener is a ClickActionListener given the value 6
                            // and this fragment; the click behaviour is decided there.
                            if (numberTutorialBinding3 != null) {
                                ((TextView) numberTutorialBinding3.skipText).setOnClickListener(new ClickActionListener(6, this));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("hintView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("hintView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("gameViewModel");
            throw null;
        }
    }
}
