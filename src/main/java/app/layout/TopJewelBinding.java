/*
 * Binds the top jewel counter by finding four required children under the given root. As in the
 * other bindings, i tracks the ID being looked up, so a missing view is named in the
 * NullPointerException. The shimmer animation and the plain view must both exist, yet only the
 * count text, the image and the root are stored.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import bls.merge.numbers.puzzle.games.R;

import com.airbnb.lottie.LottieAnimationView;

public final class TopJewelBinding {
  public TopJewelBinding(ConstraintLayout rootView,
                          ImageView imageView2, TextView jewelCount, ImageView view) {
    this.layout = rootView;
    this.imageView2 = imageView2;
    this.jewelCount = jewelCount;
  }

  /**
   * Used by bind; the arguments arrive in the order count, image, root.
   */
  public TopJewelBinding(TextView homeJewelCount, ImageView imageView2, ConstraintLayout layout) {
    this.jewelCount = homeJewelCount;
    this.imageView2 = imageView2;
    this.layout = layout;
  }

  public static TopJewelBinding bind(View view) {
    String resourceName;
    int i;
    i = R.id.home_jewelCount;
    TextView jewelCount = (TextView) ViewBindings.findChildViewById(view, i);
    if (jewelCount != null) {
      i = R.id.imageView2;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
      if (imageView != null) {
        // The root is cast only after both the text and the image are found. A missing one of
        // those therefore reports the missing-view message before any ClassCastException from a
        // root that is not a ConstraintLayout.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        i = R.id.topJewelShimmer;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
        if (lottieAnimationView != null) {
          i = R.id.view;
          View view2 = ViewBindings.findChildViewById(view, i);
          if (view2 != null) {
            return new TopJewelBinding(jewelCount,
                imageView, constraintLayout);
          }
        }
      }
    }
    resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }


  public final TextView jewelCount;
   public final ImageView imageView2;
     public final ConstraintLayout layout;

}
