/*
 * Builds a non-cancelable dialog from the fragment_powers_up_dialogue layout and wires up its two
 * close controls. onCreateView inflates the layout and checks that fifteen expected child views
 * exist. It then keeps the root and the two close views in an ImageButtonBinding and sets the
 * inherited width and height ratios. onViewCreated reads that binding to attach an
 * ActionClickListener to the image and a MenuClickListener to the button, so it must run after
 * onCreateView has returned normally. If any expected view is absent, creation stops with a
 * NullPointerException that names the missing resource.
 */
package app.clicks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.layout.ImageButtonBinding;

import kotlin.jvm.internal.Intrinsics;

import bls.merge.numbers.puzzle.games.R;

import base.BaseDialogFragment;

public final class PowerUpDialog extends BaseDialogFragment {
    public static final int START_INDEX = 0;
    /**
     * Stays null until onCreateView reaches its success path; onViewCreated treats a null value as
     * uninitialized and throws.
     */
    public ImageButtonBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with a null parent and attachToRoot false, so the view returned is not attached
        // to any parent yet.
        View rootView = inflater.inflate(R.layout.fragment_powers_up_dialogue, (ViewGroup) null, false);
        // missingId is reassigned before each lookup, so when a check fails it still holds the ID
        // that was not found, and the code after the nested block reports it. Example: if
        // hammer_img is absent, the first two checks pass, missingId is hammer_img when the third
        // lookup returns null, and the message names that resource.
        int missingId = R.id.dialogue_background;
        View child = ViewBindings.findChildViewById(rootView, R.id.dialogue_background);
        // Each level runs only when the previous child was found. Apart from the two close
        // controls, the found views are not kept, so these checks only confirm the layout's shape.
        if (child != null) {
            missingId = R.id.double_image;
            child = ViewBindings.findChildViewById(rootView, R.id.double_image);
            if (child != null) {
                // The root is cast only after two lookups have succeeded; a layout whose root is
                // not a ConstraintLayout fails here with a ClassCastException rather than the
                // missing-view error.
                ConstraintLayout root = (ConstraintLayout) rootView;
                missingId = R.id.hammer_img;
                child = ViewBindings.findChildViewById(rootView, R.id.hammer_img);
                if (child != null) {
                    missingId = R.id.help_des1;
                    child = ViewBindings.findChildViewById(rootView, R.id.help_des1);
                    if (child != null) {
                        missingId = R.id.help_des2;
                        child = ViewBindings.findChildViewById(rootView, R.id.help_des2);
                        if (child != null) {
                            missingId = R.id.help_des3;
                            child = ViewBindings.findChildViewById(rootView, R.id.help_des3);
                            if (child != null) {
                                missingId = R.id.help_des4;
                                child = ViewBindings.findChildViewById(rootView, R.id.help_des4);
                                if (child != null) {
                                    missingId = R.id.hint_image;
                                    child = ViewBindings.findChildViewById(rootView, R.id.hint_image);
                                    if (child != null) {
                                        missingId = R.id.nestedScrollView;
                                        child = ViewBindings.findChildViewById(rootView, R.id.nestedScrollView);
                                        if (child != null) {
                                            missingId = R.id.swap_button;
                                            child = ViewBindings.findChildViewById(rootView, R.id.swap_button);
                                            if (child != null) {
                                                missingId = R.id.tNdTitle;
                                                child = ViewBindings.findChildViewById(rootView, R.id.tNdTitle);
                                                if (child != null) {
                                                    missingId = R.id.titleText;
                                                    child = ViewBindings.findChildViewById(rootView, R.id.titleText);
                                                    if (child != null) {
                                                        missingId = R.id.titleView;
                                                        child = ViewBindings.findChildViewById(rootView, R.id.titleView);
                                                        if (child != null) {
                                                            missingId = R.id.unlockCloseButton1;
                                                            // The last two lookups are cast to concrete types
                                                            // because the binding stores them; a view of another
                                                            // type with this ID throws ClassCastException.
                                                            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.unlockCloseButton1);
                                                            if (closeImage != null) {
                                                                missingId = R.id.unlockCloseButton2;
                                                                AppCompatButton closeButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.unlockCloseButton2);
                                                                if (closeButton != null) {
                                                                    // The binding keeps only the root and the two close
                                                                    // controls; onViewCreated depends on image and button
                                                                    // being set here.
                                                                    binding = new ImageButtonBinding(root, closeImage, closeButton);
                                                                    // Set just before returning, on fields inherited
                                                                    // from BaseDialogFragment; the failure path throws
                                                                    // instead and never sets them.
                                                                    widthRatio = 0.65f;
                                                                    heightRatio = 0.95f;
                                                                    Intrinsics.checkNotNullExpressionValue(root, "bindingRoot.root");
                                                                    return (View) root;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName turns the ID into its full
        // package:type/name string for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Turned off before the listeners are attached, so back presses and touches outside the
        // dialog do not dismiss it.
        setCancelable(false);
        // The field is read twice, with a null check each time; either null read falls through to
        // the exception below, as happens if onCreateView threw before assigning it.
        ImageButtonBinding currentBinding = this.binding;
        if (currentBinding != null) {
            ActionClickListener actionListener = new ActionClickListener(0, this);
            // The image (unlockCloseButton1) gets the ActionClickListener and the button
            // (unlockCloseButton2) gets the MenuClickListener, matching the order in which the
            // binding was built.
            currentBinding.image.setOnClickListener(actionListener);
            currentBinding = this.binding;
            if (currentBinding != null) {
                MenuClickListener menuListener = new MenuClickListener(0, this);
                currentBinding.button.setOnClickListener(menuListener);
                return;
            }
        }

        // Throws with the name bindingRoot, so the error message shows that name rather than the
        // field name binding.
        Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
    }
}
