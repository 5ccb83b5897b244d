package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import app.flow.ViewFinder;

import bls.merge.numbers.puzzle.games.R;

import com.airbnb.lottie.LottieAnimationView;

/** The reward screen (fragment_reward): loading, the played animation, the message and two buttons. */
public final class RewardBinding {
  public final View root;
  public final View loading;
  public final LottieAnimationView completeAnimation;
  public final TextView messageText;
  public final AppCompatButton btnOk;
  public final AppCompatButton btnAddMore;

  /**
   * The lookups are not checked here, so whatever ViewFinder returns for an absent id is stored in
   * the final field as is.
   */
  private RewardBinding(View root) {
    this.root = root;
    loading = ViewFinder.findChildViewById(root, R.id.loading);
    completeAnimation = ViewFinder.findChildViewById(root, R.id.completeAnimation);
    messageText = ViewFinder.findChildViewById(root, R.id.messageText);
    btnOk = ViewFinder.findChildViewById(root, R.id.btnOk);
    btnAddMore = ViewFinder.findChildViewById(root, R.id.btnAddMore);
  }

  /**
   * With attachToParent true and a non-null parent, inflate returns the parent. root and every
   * lookup then work on the parent's tree.
   */
  public static RewardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new RewardBinding(inflater.inflate(R.layout.fragment_reward, parent, attachToParent));
  }
}
