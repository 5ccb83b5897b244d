package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.flow.ViewFinder;

import bls.merge.numbers.puzzle.games.R;

/**
 * The store page (fragment_store): the ad-free card with its info icon and price, restore, and the
 * item includes (six cards, then three large items).
 */
public final class AdBinding {
  public final ScrollView rootScroll;
  public final ImageView rotatingBackground;
  public final View adLayout;
  public final View adRemoveButton;
  public final View infoIcon;
  public final TextView titleText;
  public final View restorePurchaseButton;
  public final StoreItemCardBinding jewelIdHintAd;
  public final StoreItemCardBinding jewelId1;
  public final StoreItemCardBinding jewelId2;
  public final StoreItemCardBinding jewelId3;
  public final StoreItemCardBinding jewelId4;
  public final StoreItemCardBinding jewelId5;
  public final StoreItemBinding jewelId6;
  public final StoreItemBinding jewelId7;
  public final StoreItemBinding jewelId8;

  private AdBinding(View root) {
    rootScroll = (ScrollView) root;
    rotatingBackground = (ImageView) find(root, R.id.rotatingBackground);
    adLayout = find(root, R.id.adLayout);
    adRemoveButton = find(root, R.id.adRemoveButton);
    infoIcon = find(root, R.id.infoIcon);
    titleText = (TextView) find(root, R.id.titleText);
    restorePurchaseButton = find(root, R.id.restorePurchaseButton);
    jewelIdHintAd = StoreItemCardBinding.bind(find(root, R.id.jewelIdHintAd));
    jewelId1 = StoreItemCardBinding.bind(find(root, R.id.jewelId1));
    jewelId2 = StoreItemCardBinding.bind(find(root, R.id.jewelId2));
    jewelId3 = StoreItemCardBinding.bind(find(root, R.id.jewelId3));
    jewelId4 = StoreItemCardBinding.bind(find(root, R.id.jewelId4));
    jewelId5 = StoreItemCardBinding.bind(find(root, R.id.jewelId5));
    jewelId6 = StoreItemBinding.bind(find(root, R.id.jewelId6));
    jewelId7 = StoreItemBinding.bind(find(root, R.id.jewelId7));
    jewelId8 = StoreItemBinding.bind(find(root, R.id.jewelId8));
  }

  private static View find(View root, int id) {
    View view = ViewFinder.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  public static AdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new AdBinding(root);
  }
}
