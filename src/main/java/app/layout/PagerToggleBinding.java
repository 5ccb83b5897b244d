/*
 * Holds three toggle buttons and a ViewPager2 that the caller has already located; it does no
 * lookups or checks of its own.
 */
package app.layout;

import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerToggleBinding {

 public final ToggleButton toggleA;
  public final ToggleButton toggleB;
  public final ViewPager2 pager;
  public final ToggleButton toggleC;


  public PagerToggleBinding(ConstraintLayout root, ToggleButton toggleA, ToggleButton toggleB,
      ViewPager2 pager, ToggleButton toggleC) {
    this.toggleA = toggleA;
    this.toggleB = toggleB;
    this.pager = pager;
    this.toggleC = toggleC;
  }
}
