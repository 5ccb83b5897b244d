package app.layout;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import bls.merge.numbers.puzzle.games.R;


/**
 * Holds a root and a button (kind 1), or a root and other items.
 */
public final class SubButtonBinding {
  public final    Object items;
  public  Object first;
  public Object second;
  public final int kind;

  public static SubButtonBinding bind(View view) {
    int id = R.id.sub_btn;
      AppCompatButton button2  =
          (AppCompatButton) ViewBindings.findChildViewById(view, id);
      if (button2 == null) {
         String res = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(res));
      } else {
          ConstraintLayout layout = (ConstraintLayout) view;
        // The root layout is stored both as first and as items.
        return new SubButtonBinding(layout, button2, layout, 1);
      }
     }

  public SubButtonBinding(ViewGroup view, View button, Object items, int kind) {
    this.kind = kind;
    this.first = view;
    this.second = button;
    this.items = items;
  }

}
