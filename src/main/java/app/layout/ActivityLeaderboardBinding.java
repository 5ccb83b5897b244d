/*
 * Inflates the leaderboard layout and gathers its root and four required child views into one
 * immutable holder. The lookups are nested so each one runs only after the previous one found its
 * view. The int i always holds the ID currently being looked up, so when a lookup returns null,
 * the thrown NullPointerException names exactly that view.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.flow.ViewFinder;

import bls.merge.numbers.puzzle.games.R;

public final class ActivityLeaderboardBinding {
   public final ConstraintLayout root;

   public final TextView headingText;
   public final ConstraintLayout footer;
  public final FrameLayout fragmentContainer;
  public final ImageView backButton;

  /**
   * Inflates with no parent and without attaching, so the caller must add root to its own
   * hierarchy. The inflated top view must be a ConstraintLayout or the cast throws
   * ClassCastException.
   */
  public static ActivityLeaderboardBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_leaderboard, null, false);
    ConstraintLayout root = (ConstraintLayout) view;
    int i = R.id.fragment_container;
    FrameLayout fragmentContainer = (FrameLayout) ViewFinder.findChildViewById(view, R.id.fragment_container);
    if (fragmentContainer != null) {
      i = R.id.hadingFragmentName;
      TextView headingText = (TextView) ViewFinder.findChildViewById(view, R.id.hadingFragmentName);
      if (headingText != null) {
        i = R.id.leader_footer;
        ConstraintLayout footer = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.leader_footer);
        if (footer != null) {
          i = R.id.newbackPress;
          ImageView backButton = (ImageView) ViewFinder.findChildViewById(view, R.id.newbackPress);
          if (backButton != null) {
            return new ActivityLeaderboardBinding(root, fragmentContainer, headingText, footer,
                backButton);
          }
        }
      }
    }
    // Example: if the footer is absent, i still equals R.id.leader_footer here, and the message
    // ends with that ID's resource name.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public ActivityLeaderboardBinding(ConstraintLayout root,
                                     FrameLayout fragmentContainer,
      TextView headingText, ConstraintLayout footer,
                                     ImageView backButton) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
     this.headingText = headingText;
     this.footer = footer;
     this.backButton = backButton;
  }
}
