/*
 * Binds an already inflated daily-reward cell by finding nine required children under the given
 * view. The lookups are nested so each runs only if the previous one found its view. The int i
 * carries the ID of the current lookup, so a miss throws a NullPointerException naming that view.
 * Seven of the found views are stored in final fields.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.flow.ViewFinder;

import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.extra.DashAnimationView;

import com.google.android.material.card.MaterialCardView;

public final class DailyRewardBinding {
  /**
   * Example: if day_text is missing, i equals R.id.day_text when the chain breaks, and the
   * exception message names day_text.
   */
  public static DailyRewardBinding bind(View view) {
    int i = R.id.anim_card;
    MaterialCardView materialCardView = (MaterialCardView) ViewFinder.findChildViewById(view, i);
    if (materialCardView != null) {
      i = R.id.animationView;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, i);
      if (imageView != null) {
        i = R.id.daily_reward_btn;
        MaterialCardView materialCardView2 = (MaterialCardView) ViewFinder.findChildViewById(view, i);
        if (materialCardView2 != null) {
          i = R.id.day_text;
          TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
          if (textView != null) {
            i = R.id.reward_img_ic;
            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(view, i);
            if (imageView2 != null) {
              i = R.id.reward_overlay;
              View view2 = ViewFinder.findChildViewById(view, i);
              if (view2 != null) {
                i = R.id.reward_single_view;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, i);
                if (constraintLayout != null) {
                  i = R.id.stroke_Animation;
                  DashAnimationView dashAnimationView = (DashAnimationView) ViewFinder.findChildViewById(view, i);
                  if (dashAnimationView != null) {
                    i = R.id.textView3;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(view, i);
                    if (textView2 != null) {
                      ConstraintLayout root = (ConstraintLayout) view;
                      // Maps the found views to fields: rewardIcon holds animationView, dayText
                      // day_text, rewardImage reward_img_ic, overlay reward_overlay, rewardLayout
                      // reward_single_view, strokeAnimation stroke_Animation and textView3
                      // textView3.
                      return new DailyRewardBinding(imageView,
                          textView, imageView2,
                          view2,constraintLayout,dashAnimationView,
                          textView2);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Arguments must follow this order. Swapping two views of the same type, such as the two
   * ImageViews, still compiles but stores them in the wrong fields.
   */
  public DailyRewardBinding(ImageView rewardIcon, TextView dayText,
      ImageView rewardImage, View overlay, ConstraintLayout rewardLayout,
                             DashAnimationView strokeAnimation,
                             TextView textView3) {
    this.rewardIcon = rewardIcon;
    this.dayText = dayText;
    this.rewardImage = rewardImage;
    this.overlay = overlay;
    this.rewardLayout = rewardLayout;
    this.strokeAnimation = strokeAnimation;
    this.textView3 = textView3;
  }

  public final ImageView rewardIcon;

  public final TextView dayText;


  public final ImageView rewardImage;
  public final View overlay;
  public final ConstraintLayout rewardLayout;
  public final DashAnimationView strokeAnimation;
  public final TextView textView3;



}
