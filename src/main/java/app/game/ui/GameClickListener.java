/*
 * One click listener serves three controls, and the actionId fixed at construction picks the
 * branch. Action 0 shows an overlay and opens the fragment's popup just below the edit text,
 * aligned to the popup container's right side. Action 1 pops the last (x, y) entry from the game
 * view's undo list, clears that cell's bottom-fill link and recomputes its equations and red
 * state. Any other action opens the tutorial whose id comes from a string resource.
 */
package app.game.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import app.lorlelor.view.LorleLorGamePlayView;
import app.layout.LorleLorBinding;
import app.promo.AppUtilsKt;
import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.lorleLor.utils.mode.LorleLorDot;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Click handler of LorleLorGameFragment: action 0 shows the input popup, action 1 undoes
 * the last placed number, any other action opens the tutorial.
 */
public final class GameClickListener implements View.OnClickListener {

    /**
     * 0 opens the popup, 1 undoes, and any other value opens the tutorial; nothing limits the
     * range.
     */
    public final int actionId;
    public final LorleLorGameFragment owner;

    @Override
    public final void onClick(View view) {
        Object owner = this.owner;
        switch (actionId) {
            case 0:
                LorleLorGameFragment this$0 = (LorleLorGameFragment) owner;
                int stateForPopup = LorleLorGameFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A click while the popup is already showing does nothing.
                if (!this$0.getPopupWindow().isShowing()) {
                    LorleLorBinding lorleLorBinding = this$0.binding;
                    if (lorleLorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                        throw null;
                    }
                    // The overlay goes visible before the popup opens; PopupDismissListener sets
                    // it back to GONE.
                    lorleLorBinding.overlay.setVisibility(View.VISIBLE);
                    int[] location = new int[2];
                    LorleLorBinding lorleLorBinding2 = this$0.binding;
                    if (lorleLorBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                        throw null;
                    }
                    View textView = lorleLorBinding2.crossMathpopUpEditText;
                    // getLocationInWindow writes the view's window x into location[0] and y into
                    // location[1]; only y is used.
                    textView.getLocationInWindow(location);
                    LorleLorBinding lorleLorBinding3 = this$0.binding;
                    if (lorleLorBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                        throw null;
                    }
                    int width = lorleLorBinding3.popupContainer.getWidth();

                    LorleLorBinding lorleLorBinding4 = this$0.binding;
                    if (lorleLorBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bindingRoot");
                        throw null;
                    }

                    ViewGroup.LayoutParams layoutParams = lorleLorBinding4.crossMathpopUpEditText.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                    // Width 1080, right margin 24 and popup width 400 give x = 1080 - (24 + 400) =
                    // 656. The popup's right edge then sits one margin in from the container's
                    // right edge. Layout params without margins count as a margin of 0.
                    int popupX = width - ((marginLayoutParams != null ? marginLayoutParams.rightMargin : 0) + this$0.getPopupWindow().getWidth());
                    // With the edit text's top at y 300 and a height of 120, the popup opens at y
                    // 420, just under it.
                    int popupY = location[1] + lorleLorBinding4.crossMathpopUpEditText.getHeight();

                    // Gravity 0 makes x and y offsets from the window's top-left corner; the view
                    // passed in only supplies the window.
                    this$0.getPopupWindow().showAtLocation(lorleLorBinding3.crossMathpopUpEditText, 0, popupX, popupY);
                    return;
                }
                return;
            case 1:
                LorleLorGameFragment lorleLorGameFragment = (LorleLorGameFragment) owner;
                int stateForUndo = LorleLorGameFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(lorleLorGameFragment, "this$0");
                // Undo runs only while getSyneRelClass().getEnabled() is false.
                if (!lorleLorGameFragment.getGameView2().getSyneRelClass().getEnabled()) {
                    LorleLorGamePlayView gameView2 = lorleLorGameFragment.getGameView2();
                    Collection collection = gameView2.undoIndexes;
                    // The undo list and both grids must be non-null and non-empty, or the click
                    // silently does nothing.
                    if (!(collection == null || collection.isEmpty())) {
                        LorleLorDot[][] lorleLorDotArr = gameView2.boxArray;
                        if (!(lorleLorDotArr == null || lorleLorDotArr.length == 0)) {
                            LorleLorDot[][] lorleLorDotArr2 = gameView2.boxArrayBottom;
                            if (!(lorleLorDotArr2 == null || lorleLorDotArr2.length == 0)) {
                                CopyOnWriteArrayList<Pair<Integer, Integer>> copyOnWriteArrayList = gameView2.undoIndexes;
                                Intrinsics.checkNotNull(copyOnWriteArrayList);
                                // The last entry is removed, so undo works last-in first-out. The
                                // pair holds x first and y second, and the grid is indexed [y][x].
                                Pair<Integer, Integer> xy = copyOnWriteArrayList.remove(copyOnWriteArrayList.size() - 1);
                                int x2 = xy.getFirst();
                                int y2 = xy.getSecond();
                                // returnBottomDot receives the popped coordinates and the bottom
                                // grid before the top cell is reset.
                                gameView2.returnBottomDot(x2, y2, gameView2.boxArrayBottom);
                                LorleLorDot[][] lorleLorDotArr3 = gameView2.boxArray;
                                Intrinsics.checkNotNull(lorleLorDotArr3);
                                LorleLorDot lorleLorDot = lorleLorDotArr3[y2][x2];
                                Intrinsics.checkNotNull(lorleLorDot);
                                // The link is reset to no-fill: the flag goes false and both
                                // coordinates go to -1.
                                lorleLorDot.setBottomFillInPosition(false);
                                lorleLorDot.setBottomFillInX(-1);
                                lorleLorDot.setBottomFillInY(-1);
                                // The horizontal equations, vertical equations and red state are
                                // recomputed from the reset cell, so they reflect it as empty.
                                gameView2.updateHorizontalEquations(lorleLorDot, gameView2.boxArray);
                                gameView2.updateVerticalEquations(lorleLorDot, gameView2.boxArray);
                                gameView2.updateRedState(lorleLorDot, gameView2.boxArray);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                LorleLorGameFragment lorleLorGameFragment2 = (LorleLorGameFragment) owner;
                int stateForTutorial = LorleLorGameFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(lorleLorGameFragment2, "this$0");
                FragmentActivity activity = lorleLorGameFragment2.getActivity();
                // With no activity attached there is nothing to open the tutorial from, so the
                // click is ignored.
                if (activity == null) {
                    return;
                }
                String tutorialId = lorleLorGameFragment2.getString(R.string.lorleLorTutorial_id);
                Intrinsics.checkNotNullExpressionValue(tutorialId, "getString(R.string.lorleLorTutorial_id)");
                // The resource string is parsed as a decimal int; a non-numeric value throws
                // NumberFormatException.
                AppUtilsKt.openTutorial(activity, Integer.parseInt(tutorialId));
                return;
        }
    }

    public GameClickListener(LorleLorGameFragment owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }
}
