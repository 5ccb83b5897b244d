package app.layout;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.flow.ViewFinder;

import bls.merge.numbers.puzzle.games.R;

/**
 * Fields are reused by role depending on kind: 1 for view binding (first and items the root, second
 * the button). The ad-callback (kind 2) and measurement-event (kind 3) roles R8 merged into this
 * class belong to the Google Mobile Ads / Measurement SDK internals, which are left out of the build
 * (ads/client, ads/internal), so they are not kept here.
 */
public final class SubButtonBinding {
  public final    Object items;
  public  Object first;
  public Object second;
  public final int kind;

  public static SubButtonBinding bind(View view) {
    int id = R.id.sub_btn;
      AppCompatButton button2  =
          (AppCompatButton) ViewFinder.findChildViewById(view, id);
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
