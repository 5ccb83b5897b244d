/*
 * Follows one dot's merge animation and keeps the board's fade-dot list, the merged dot's number
 * and color, and the caller's flags in step with it. onAnimationStart fills BoardView.fadeDots
 * with padded outlines of every dot and schedules a redraw. onAnimationRepeat applies the merge
 * result to the target dot once. onAnimationEnd stops this dot's particle effect, schedules a
 * StageSetupTask and clears the board's merge flag when this is the last dot.
 */
package animation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;


import app.board.TubeShape;
import app.game.NumberUtils;
import app.particles.ParticleEffect;

import bls.merge.numbers.puzzle.gamemodule.model.FadeDotModelClass;
import bls.merge.numbers.puzzle.games.R;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MergeAnimationListener extends AnimatorListenerAdapter {
    public final CopyOnWriteArrayList<TubeShape> doneFlag;
    public final BooleanRef colorValue;
    public final BigInteger dotColor;
    public final CopyOnWriteArrayList<ParticleEffect> endFlag;
    /**
     * Index of this listener's effect in endFlag, compared against the size of doneFlag; it must
     * be a valid index into endFlag.
     */
    public final int flag;
    public final TubeShape index;
    public final BooleanRef selectedDots;
    public final int selectedDotsEffect;
    public final BoardView this$0;
    public static final int dot = 0;

    public MergeAnimationListener(BoardView boardView, CopyOnWriteArrayList<TubeShape> dots, CopyOnWriteArrayList<ParticleEffect> effects, int dotIndex, TubeShape dotShape, BooleanRef colorSetFlag, BigInteger value, int color, BooleanRef repeatFlag) {
        this.this$0 = boardView;
        this.doneFlag = dots;
        this.endFlag = effects;
        this.flag = dotIndex;
        this.index = dotShape;
        this.selectedDots = colorSetFlag;
        this.dotColor = value;
        this.selectedDotsEffect = color;
        this.colorValue = repeatFlag;
    }

    @Override
    @SuppressLint({"Range"})
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        this.endFlag.get(this.flag).cancel();
        BoardView boardView = this.this$0;
        float progress = boardView.animProgress;
        // Progress is read here and passed by value, so the task posted one second later gets the
        // value at animation end, not a later one.
        new Handler(Looper.getMainLooper()).postDelayed(new StageSetupTask(progress, boardView), 1000);
        // Only the listener for the final dot clears the merge flag; with 4 dots, only flag 3
        // does.
        if (this.flag == this.doneFlag.size() - 1) {
            this.this$0.setMergeAnimationFlag(false);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        super.onAnimationRepeat(animator);
        BoardView boardView = this.this$0;
        // Adds a single outline only when the list is empty, using the dot's current color; left =
        // centerX - width/2 - padding, so centerX 50, width 40 and padding 4 give left 26 and
        // right 74.
        if (boardView.fadeDots.size() == 0) {
            CopyOnWriteArrayList<FadeDotModelClass> fadeDots = boardView.fadeDots;
            TubeShape dotShape = this.index;
            fadeDots.add(new FadeDotModelClass(new RectF((dotShape.getCenterX() - (dotShape.width / 2.0f)) - dotShape.padding, (dotShape.getCenterY() - (dotShape.height / 2.0f)) - dotShape.padding, (dotShape.width / 2.0f) + dotShape.getCenterX() + dotShape.padding, (dotShape.height / 2.0f) + dotShape.getCenterY() + dotShape.padding), dotShape.color, dotShape.cornerRadius));
        }
        // The ref makes the number and color update happen on the first repeat only; once it is
        // true, later repeats skip this block.
        if (!this.selectedDots.element) {
            this.selectedDots.element = true;
            TubeShape shape = this.index;
            BigInteger value = this.dotColor;
            // Throws if value is null, before it reaches the setter.
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            shape.setNumber(value);
            shape.color = this.selectedDotsEffect;
        }
        this.colorValue.element = true;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        BoardView boardView = this.this$0;
        Iterator<TubeShape> iterator = boardView.getMSelectedDotList().iterator();
        while (iterator.hasNext()) {
            iterator.next().color = -16777216;
        }
        // Outlines are added only when no fade dots exist, so a second start before the list is
        // cleared adds no duplicates; colors come from each dot's count, not its current color.
        if (boardView.fadeDots.size() == 0) {
            Iterator<TubeShape> dotIterator = this.doneFlag.iterator();
            while (dotIterator.hasNext()) {
                TubeShape shape = dotIterator.next();
                float innerLeft = shape.getCenterX() - (shape.width / 2.0f);
                float padding = shape.padding;
                boardView.fadeDots.add(new FadeDotModelClass(new RectF(innerLeft - padding, (shape.getCenterY() - (shape.height / 2.0f)) - padding, (shape.width / 2.0f) + shape.getCenterX() + shape.padding, (shape.height / 2.0f) + shape.getCenterY() + shape.padding), NumberUtils.INSTANCE.colorFor(boardView.getContext(), shape.count), shape.cornerRadius));
            }
            // Redraws after a quarter of the MergeAnimationTime resource; 400 ms would give a 100
            // ms delay.
            new Handler(Looper.getMainLooper()).postDelayed(boardView::postInvalidate, ((long) boardView.getContext().getResources().getInteger(R.integer.MergeAnimationTime)) / 4);
        }
    }
}
