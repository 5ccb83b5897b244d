/*
 * Holds the root, a label and two further views of a footer row, with two constructors accepting
 * different widget types for the same slots.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FooterBinding {
  public FooterBinding(ConstraintLayout root,
      LinearLayout icon,  TextView label,
                        LinearLayout action) {
    this.root = root;
    this.icon = icon;
     this.label = label;
     this.action = action;
  }

  /**
   * Fills the same fields from an image and a button, which is why icon and action are typed as
   * View rather than as a concrete widget.
   */
  public FooterBinding(ConstraintLayout pivotColumn, TextView pivotValue,
                       ImageView mPivotView,
      AppCompatButton child) {
    this.root = pivotColumn;
    this.label = pivotValue;
    this.icon = mPivotView;
    this.action = child;
  }


  public final ConstraintLayout root;
  public final View icon;
  public final TextView label;
  public final View action;

}
