/*
 * A dialog fragment that inflates its layout and checks that seven views exist, one after another.
 * It binds the root and three of those views into a ButtonRowBinding and attaches click listeners
 * to them. onCreateView must run before onViewCreated, because onViewCreated reads binding and
 * throws if it is unset. Creating the view also sets both size ratios to 1 and removes the
 * dataSavedKey entry from the Paper book when that entry exists.
 */
package app.ui;

import app.flow.ViewFinder;

import app.clicks.ActionClickListener;
import app.clicks.MenuClickListener;
import app.clicks.ModeClickListener;

import app.core.AppPreferences;

import app.layout.ButtonRowBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import bls.merge.numbers.puzzle.games.R;

import com.ralvefen.textarc.GraphicsView;

import io.paperdb.Paper;

import base.BaseDialogFragment;

import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class NoMorePossibilityFragment extends BaseDialogFragment {
    /**
     * Set in onCreateView and null before that; every read below checks it.
     */
    public ButtonRowBinding binding;

    public static final int DEFAULT_VALUE = 0;

    public NoMorePossibilityFragment() {
        // lazy defers the provider, so requireContext is not called during construction, before
        // the fragment has a context.
        LazyKt.lazy(new ContextProviderFactory());
    }

    /**
     * Builds an AppPreferences from the fragment's context; requireContext throws
     * IllegalStateException when the fragment is not attached.
     */
    private final class ContextProviderFactory extends Lambda implements Function0 {
        public ContextProviderFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Context context = NoMorePossibilityFragment.this.requireContext();
            return new AppPreferences(context);
        }
    }

    public Function0<Unit> onNextClick;
    public Function0<Unit> onCloseClick;
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent; the root is returned from this method rather than attached
        // here.
        View inflatedView =
                inflater.inflate(R.layout.fragment_water_sort_no_more_possibility,
                        null, false);
        View view = inflatedView;
        // missingId always names the view about to be looked up, so a failed lookup reports
        // exactly that view.
        int missingId = R.id.nextBtn;
        View child = ViewFinder.findChild(view, R.id.nextBtn);
        AppCompatButton  nextButton;
        // break bind is reached only after all seven views are found; any null falls through to
        // the throw below.
        bind: {
            if (child != null) {
                nextButton = (AppCompatButton)child;
                missingId = R.id.noMoreCloseButton;
                child = ViewFinder.findChild(view, R.id.noMoreCloseButton);
                if (child != null) {
                    ImageView closeButton = (ImageView)child;
                    missingId = R.id.noMorePossibleSortText;
                    // The text and title views are only checked for presence and are not kept in
                    // the binding.
                    if ((TextView) ViewFinder.findChild(view, R.id.noMorePossibleSortText) != null) {
                        missingId = R.id.restoreGameBtn;
                        AppCompatButton restoreButton;
                        child = ViewFinder.findChild(view, R.id.restoreGameBtn);
                        if (child != null) {
                            restoreButton = (AppCompatButton) child;
                            missingId = R.id.tNdTitle;
                            if((ImageView) ViewFinder.findChild(view, R.id.tNdTitle) != null) {
                                missingId = R.id.titleText;
                                if(  ((GraphicsView) ViewFinder.findChild(view, R.id.titleText)) != null  ) {
                                    missingId = R.id.titleView;
                                    ConstraintLayout  titleView = (ConstraintLayout)
                                            ViewFinder.findChild(view,
                                                    R.id.titleView);
                                    if ( titleView != null ) {
                                        // Casting view to ConstraintLayout requires the layout
                                        // root to be one; otherwise a ClassCastException is
                                        // thrown.
                                        binding = new ButtonRowBinding((ConstraintLayout) view, nextButton, closeButton, restoreButton);
                                        break bind;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // getResourceName gives the full name, in the form package:id/nextBtn when nextBtn is
            // missing.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        widthRatio = 1.0F;
        heightRatio = 1.0F;
        // Any saved entry under dataSavedKey is dropped each time this view is created.
        if (Paper.book().getAllKeys().contains(getString(R.string.dataSavedKey))) {
            Paper.book().delete(getString(R.string.dataSavedKey));
        }

        ButtonRowBinding root = binding;
        if (root == null) {
            // throwUninitializedPropertyAccessException always throws; the throw null only lets
            // Java see that this branch never continues.
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        }

        ConstraintLayout baseBind = root.root;

        Intrinsics.checkNotNullExpressionValue(baseBind, "bindingRoot.root");
        return baseBind;
    }
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ButtonRowBinding currentBinding = binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
            throw null;
        } else {
            // All three listeners get the same first argument, 9, and this fragment; binding is
            // read again before each use.
            currentBinding.leftButton.setOnClickListener(new ModeClickListener(9, this));
            currentBinding = binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                throw null;
            } else {
                currentBinding.icon.setOnClickListener(new ActionClickListener(9, this));
                ButtonRowBinding latestBinding = binding;
                if (latestBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                    throw null;
                } else {
                    latestBinding.rightButton.setOnClickListener(new MenuClickListener(9, this));
                    return;
                }
            }
        }
    }
}
