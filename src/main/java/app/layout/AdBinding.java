package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

import app.flow.ViewFinder;

import bls.merge.numbers.puzzle.games.R;

/**
 * One name for two screens' bindings: the store page (fragment_store, through inflate) and the
 * water-sort game screen (fragment_water_sort, through bind). Each sets its own views; the other
 * screen's stay null.
 */
public final class AdBinding {
  /**
   * The fields down to jewelId8 are set only through inflate. Those from root on are set only
   * through bind.
   */
  public ScrollView rootScroll;
  public ImageView rotatingBackground;
  public View adLayout;
  public View adRemoveButton;
  public View infoIcon;
  public TextView titleText;
  public View restorePurchaseButton;
  public StoreItemCardBinding jewelIdHintAd;
  public StoreItemCardBinding jewelId1;
  public StoreItemCardBinding jewelId2;
  public StoreItemCardBinding jewelId3;
  public StoreItemCardBinding jewelId4;
  public StoreItemCardBinding jewelId5;
  public StoreItemBinding jewelId6;
  public StoreItemBinding jewelId7;
  public StoreItemBinding jewelId8;
  public ConstraintLayout root;
  public TextView levelText;
  public FrameLayout gameContainer;
  public View hintButton;
  public View noHintBadge;
  public TextView hintCountText;
  public View effectsOption;
  public View undoButton;
  public View restoreButton;
  public View themeButton;
  public View storeButton;
  public View backButton;
  public View pouringLayout;
  public LottieAnimationView animationView;
  public View nativeAdContainer;

  /**
   * Leaves every water-sort field null.
   */
  private AdBinding(View root) {
    // fragment_store's root must be a ScrollView, or this cast throws ClassCastException.
    rootScroll = (ScrollView) root;
    rotatingBackground = (ImageView) find(root, R.id.rotatingBackground);
    adLayout = find(root, R.id.adLayout);
    adRemoveButton = find(root, R.id.adRemoveButton);
    infoIcon = find(root, R.id.infoIcon);
    titleText = (TextView) find(root, R.id.titleText);
    restorePurchaseButton = find(root, R.id.restorePurchaseButton);
    // Each card is bound from its included view. An absent id throws in find before any card
    // binding runs.
    jewelIdHintAd = StoreItemCardBinding.bind(find(root, R.id.jewelIdHintAd));
    jewelId1 = StoreItemCardBinding.bind(find(root, R.id.jewelId1));
    jewelId2 = StoreItemCardBinding.bind(find(root, R.id.jewelId2));
    jewelId3 = StoreItemCardBinding.bind(find(root, R.id.jewelId3));
    jewelId4 = StoreItemCardBinding.bind(find(root, R.id.jewelId4));
    jewelId5 = StoreItemCardBinding.bind(find(root, R.id.jewelId5));
    // jewelId6 to jewelId8 use StoreItemBinding, not StoreItemCardBinding.
    jewelId6 = StoreItemBinding.bind(find(root, R.id.jewelId6));
    jewelId7 = StoreItemBinding.bind(find(root, R.id.jewelId7));
    jewelId8 = StoreItemBinding.bind(find(root, R.id.jewelId8));
  }

  /**
   * An absent id throws at once with its resource name, so a layout change fails when the binding
   * is made rather than on first use.
   */
  private static View find(View root, int id) {
    View view = ViewFinder.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  public static AdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root and not the parent.
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new AdBinding(root);
  }

  /**
   * Leaves every store field null.
   */
  public AdBinding(ConstraintLayout root, TextView levelText, FrameLayout gameContainer, View hintButton,
                   View noHintBadge, TextView hintCountText, View effectsOption, View undoButton,
                   View restoreButton, View themeButton, View storeButton, View backButton,
                   View pouringLayout, LottieAnimationView animationView, View nativeAdContainer) {
      this.root = root;
      this.levelText = levelText;
      this.gameContainer = gameContainer;
      this.hintButton = hintButton;
      this.noHintBadge = noHintBadge;
      this.hintCountText = hintCountText;
      this.effectsOption = effectsOption;
      this.undoButton = undoButton;
      this.restoreButton = restoreButton;
      this.themeButton = themeButton;
      this.storeButton = storeButton;
      this.backButton = backButton;
      this.pouringLayout = pouringLayout;
      this.animationView = animationView;
      this.nativeAdContainer = nativeAdContainer;
  }

  public static AdBinding bind(View view) {
      // The order must match the constructor's parameters, since found[i] becomes the i-th
      // argument after root. Fourteen ids fill found[0] to found[13].
      int[] ids = {R.id.waterSortLevelText, R.id.water_sort_game_layout, R.id.hintButton, R.id.noHintBadge,
              R.id.hintCountText, R.id.effectsOption, R.id.undoButton, R.id.restoreButton, R.id.themeButton,
              R.id.storeButton, R.id.backButton, R.id.pouringLayout, R.id.animationView, R.id.nativeAdContainer};
      View[] found = new View[ids.length];
      // Stops at the first absent id, and nothing is bound.
      for (int i = 0; i < ids.length; i++) {
          found[i] = ViewFinder.findChildViewById(view, ids[i]);
          if (found[i] == null) {
              throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
          }
      }
      // Each cast throws ClassCastException on another view type: the hint and effects views must
      // be AppCompatImageButton, pouringLayout a LinearLayoutCompat, and the ad container a
      // FrameLayout.
      return new AdBinding((ConstraintLayout) view, (TextView) found[0], (FrameLayout) found[1],
              (AppCompatImageButton) found[2], found[3], (TextView) found[4], (AppCompatImageButton) found[5],
              found[6], found[7], found[8], found[9], found[10], (LinearLayoutCompat) found[11],
              (LottieAnimationView) found[12], (FrameLayout) found[13]);
  }
}
