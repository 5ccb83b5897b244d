/*
 * Computes a length as 1.25 times the fixed height of the first cell in the game's bottom box
 * grid, truncated to a long.
 */
package app.lorlelor.view;


import bls.merge.numbers.puzzle.crossmathgame.utils.common.Sprite;
import bls.merge.numbers.puzzle.games.lorleLor.utils.mode.LorleLorDot;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TileSizeProvider extends Lambda implements Function0 {
  public final LorleLorGamePlayView game;

  @Override
  public final Object invoke() {
    LorleLorDot[][] boxes = game.getMBoxArrayBottom();
    Intrinsics.checkNotNull(boxes);
    Sprite dot = boxes[0][0];
    Intrinsics.checkNotNull(dot);
    // Example: a fix_h of 81 gives 101.25 and returns 101. A null grid or a null cell makes
    // checkNotNull throw before this line.
    return (long) (dot.getFix_h() * 1.25f);
  }

  public TileSizeProvider(LorleLorGamePlayView view) {
    super(0);
    this.game = view;
  }
}
