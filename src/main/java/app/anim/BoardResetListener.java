/*
 * Listener for an animation on the board. When the animation starts, it turns the board tube
 * black. When it ends, it shifts the column numbers and the cells down, cancels the particle
 * effect and clears the game-over flag.
 */
package app.anim;

import kotlin.jvm.internal.Intrinsics;
import app.board.TubeShape;
import app.particles.ParticleEffect;
import app.particles.ParticleEffectBuilder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

public final class BoardResetListener extends AnimatorListenerAdapter {

    public final TubeShape board;
    public final MergeBoardView view;
    public final TubeShape[][] cells;
    public final ParticleEffect dotAnimator;

    public BoardResetListener(TubeShape board, MergeBoardView view, TubeShape[][] cells,
                              ParticleEffectBuilder dotAnimator) {

        this.board = board;
        this.view = view;
        this.cells = cells;
        this.dotAnimator = dotAnimator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        super.onAnimationEnd(animation);
        // Column numbers are shifted before the cells move down, and both steps work on the same
        // cells grid and board tube.
        view.shiftColumnNumbers(cells, board);
        MergeBoardView.shiftColumnDown(cells, board);
        dotAnimator.cancel();
        // Game-over is cleared only after the grid has been shifted and the particle effect
        // cancelled.
        view.setGameOver(false);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // The colour is set before the superclass call, so it is already black when any later
        // start handling runs.
        board.color = Color.BLACK;
        super.onAnimationStart(animation);
    }

}
