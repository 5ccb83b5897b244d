/*
 * Hosts the LorleLor tutorial screen: it inflates a layout, binds its required children and places
 * a TutorialView inside the container. onCreateView must run first, because onViewCreated reads
 * binding and throws an uninitialized-property error if it is null. The tutorial view receives the
 * layout's Lottie hand animation, and the skip label gets a ButtonClickListener built with this
 * fragment. TutorialView closes its activity with a transition when changeView is invoked.
 */
package tutorial;

import app.flow.ViewFinder;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import bls.merge.numbers.puzzle.crossmathgame.views.LorleLorTutorialView;
import bls.merge.numbers.puzzle.games.R;

import com.airbnb.lottie.LottieAnimationView;

import app.clicks.ButtonClickListener;
import app.layout.LottieLayoutBinding;
import app.promo.AppUtilsKt;

public final class LorleLorTutorialFragment extends Fragment {
    /**
     * Set in onCreateView and null before that.
     */
    public LottieLayoutBinding binding;
    /**
     * Created in onViewCreated with the host activity.
     */
    public TutorialView tutorial;
    public static final int $stable = 0;

    /**
     * Tutorial view that keeps the activity it was created with, so changeView can close it.
     */
    public static final class TutorialView extends LorleLorTutorialView {
        public final Activity activity;

        public TutorialView(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
        }

        public final Activity getAct() {
            return this.activity;
        }

        @Override // bls.merge.numbers.puzzle.crossmathgame.views.LorleLorTutorialView
        public final void changeView() {
            Activity activity = this.activity;
            // When the activity is null, changeView does nothing.
            if (activity != null) {
                AppUtilsKt.finishWithTransition(activity);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent, so the fragment framework attaches the returned root.
        View inflate = inflater.inflate(R.layout.fragment_cross_math_tutorial, null, false);
        // i always holds the ID being looked up, so the exception below names the first required
        // child that was not found.
        int i = R.id.lorleLorTutorial;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.lorleLorTutorial);
        if (linearLayout != null) {
            // The cast assumes the layout root is a ConstraintLayout; it becomes the binding root
            // returned to the framework.
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            i = R.id.handClickAnimationView;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findChildViewById(inflate, R.id.handClickAnimationView);
            if (lottieAnimationView != null) {
                i = R.id.header_view;
                // header_view is only checked for presence and is not stored in the binding.
                if (((ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.header_view)) != null) {
                    i = R.id.top_box_skip_text;
                    TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.top_box_skip_text);
                    if (textView != null) {
                        i = R.id.view2;
                        View view2 = ViewFinder.findChildViewById(inflate, R.id.view2);
                        if (view2 != null) {
                            this.binding = new LottieLayoutBinding(constraintLayout, linearLayout, lottieAnimationView, textView, view2);
                            ConstraintLayout constraintLayout2 = constraintLayout;
                            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.root");
                            return constraintLayout2;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // requireActivity throws if the fragment is not attached.
        this.tutorial = new TutorialView(requireActivity());
        LottieLayoutBinding binding = this.binding;
        if (binding != null) {
            // The hand animation comes from the binding, so this step depends on onCreateView
            // having run.
            this.tutorial.setHandAnimation(binding.animation);
            LottieLayoutBinding binding2 = this.binding;
            if (binding2 != null) {
                TutorialView tutorialView = this.tutorial;
                if (tutorialView != null) {
                    binding2.container.addView(tutorialView);
                    LottieLayoutBinding binding3 = this.binding;
                    if (binding3 != null) {
                        // ButtonClickListener is given the value 9 and this fragment; what the
                        // click does is decided there.
                        binding3.label.setOnClickListener(new ButtonClickListener(9, this));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tutorial");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
