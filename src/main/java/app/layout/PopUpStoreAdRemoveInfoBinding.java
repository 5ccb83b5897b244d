package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bls.merge.numbers.puzzle.games.R;

/** The store's remove-ads info popup (pop_up_store_ad_remove_info). */
public final class PopUpStoreAdRemoveInfoBinding {
  public final View root;

  private PopUpStoreAdRemoveInfoBinding(View root) {
    this.root = root;
  }

  /**
   * No child views are looked up, so any content in the layout binds. With attachToParent true and
   * a non-null parent, inflate returns the parent, so root is the parent, not the popup.
   */
  public static PopUpStoreAdRemoveInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_up_store_ad_remove_info, parent, attachToParent);
    return new PopUpStoreAdRemoveInfoBinding(root);
  }
}
