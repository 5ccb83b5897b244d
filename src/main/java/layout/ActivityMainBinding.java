package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.layout.TopJewelBinding;

import bls.merge.numbers.puzzle.games.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for activity_main: the pager, the bottom bar, the jewel header and the footer buttons.
 */
public final class ActivityMainBinding {
  public final ConstraintLayout root;
  public final ViewPager2 viewPager;
  public final BottomNavigationView bottomNavigationView;
  public final View footerDailyReward;
  public final View footerAdIc;
  public final FrameLayout adViewContainer;
  public final TopJewelBinding include;

  private ActivityMainBinding(ConstraintLayout root, ViewPager2 viewPager,
      BottomNavigationView bottomNavigationView, View footerDailyReward, View footerAdIc,
      FrameLayout adViewContainer, TopJewelBinding include) {
    this.root = root;
    this.viewPager = viewPager;
    this.bottomNavigationView = bottomNavigationView;
    this.footerDailyReward = footerDailyReward;
    this.footerAdIc = footerAdIc;
    this.adViewContainer = adViewContainer;
    this.include = include;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root of activity_main are dropped.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  public static ActivityMainBinding bind(View view) {
    // id always holds the last id looked up, so the exception names the first view that is
    // missing.
    int id = R.id.viewPager;
    ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
    if (viewPager != null) {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottom = ViewBindings.findChildViewById(view, id);
      if (bottom != null) {
        id = R.id.footerDailyReward;
        View daily = ViewBindings.findChildViewById(view, id);
        if (daily != null) {
          id = R.id.footerAdIc;
          View adIc = ViewBindings.findChildViewById(view, id);
          if (adIc != null) {
            id = R.id.adViewContainer;
            FrameLayout container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
              id = R.id.include;
              // Bound as a nested TopJewelBinding, so it must be the root of that layout.
              View include = ViewBindings.findChildViewById(view, id);
              if (include != null) {
                // The root must be a ConstraintLayout, or this cast throws.
                return new ActivityMainBinding((ConstraintLayout) view, viewPager, bottom, daily,
                    adIc, container, TopJewelBinding.bind(include));
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(view.getResources().getResourceName(id)));
  }
}
