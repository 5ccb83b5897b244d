/*
 * Drives the particle trail for one selected dot on each frame of a path animation and advances
 * BoardView.animProgress. The work runs only while both flags are true. flag2 is cleared during
 * the step and set again after it, and an early return leaves it false. The last dot emits
 * particles at its own center and, once finished, clears the board's fade dots, while other dots
 * emit at their point along the measured path. finished latches once any particle is in bounds,
 * and the next qualifying frame cancels the effect.
 */
package animation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

import app.board.TubeShape;
import app.particles.ParticleEffect;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PathAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final TubeShape dot;
    public final int duration;
    /**
     * Set once isAnyParticleInBounds reports true and never reset in this class.
     */
    public boolean finished;
    public final BooleanRef flag;
    public final BooleanRef flag2;
    public final int index;
    public final PathMeasure pathMeasure;
    public final float[] position;
    public final CopyOnWriteArrayList<TubeShape> selectedDots;
    public final CopyOnWriteArrayList<ParticleEffect> selectedDotsEffect;
    public final BoardView this$0;

    public PathAnimationListener(BoardView boardView, BooleanRef flag, BooleanRef flag2, int index, CopyOnWriteArrayList<TubeShape> selectedDots, CopyOnWriteArrayList<ParticleEffect> selectedDotsEffect, TubeShape dotShape, int duration, PathMeasure pathMeasure) {
        this.this$0 = boardView;
        this.flag = flag;
        this.flag2 = flag2;
        this.index = index;
        this.selectedDots = selectedDots;
        this.selectedDotsEffect = selectedDotsEffect;
        this.dot = dotShape;
        this.duration = duration;
        this.pathMeasure = pathMeasure;
        // Reused buffer for the x and y that getPosTan writes.
        this.position = new float[2];
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        BoardView boardView = this.this$0;
        float animationProgress = boardView.animProgress;
        // Runs on every frame, before the flag checks and whatever their result.
        boardView.animProgress = boardView.stepProgress(animationProgress);
        if (this.flag.element && this.flag2.element) {
            this.flag2.element = false;
            if (this.index == this.selectedDots.size() - 1) {
                if (!this.finished) {
                    this.selectedDotsEffect.get(this.index).updateParticles(0.1f, (int) this.dot.getCenterX(), (int) this.dot.getCenterY(), this.duration);
                    if (this.selectedDotsEffect.get(this.index).isAnyParticleInBounds()) {
                        this.finished = true;
                    }
                } else {
                    // Emptying fadeDots lets MergeAnimationListener.onAnimationStart add fresh
                    // outlines later, since it only adds into an empty list.
                    this.this$0.fadeDots.clear();
                    this.selectedDotsEffect.get(this.index).cancel();
                    return;
                }
            } else {
                float fraction = animation.getAnimatedFraction();
                if (!this.finished) {
                    // Maps the animated fraction to a distance along the path; length 300 and
                    // fraction 0.5 give the point 150 units in.
                    this.pathMeasure.getPosTan(this.pathMeasure.getLength() * fraction, this.position, null);
                    this.selectedDotsEffect.get(this.index).updateParticles(0.5f, (int) this.position[0], (int) this.position[1], this.duration);
                    if (this.selectedDotsEffect.get(this.index).isAnyParticleInBounds()) {
                        this.finished = true;
                    }
                    if (!this.finished) {
                        if (this.index <= this.selectedDots.size() / 3) {
                            this.pathMeasure.getPosTan(this.pathMeasure.getLength() * fraction, this.position, null);
                        }
                        if (this.selectedDotsEffect.get(this.index).isAnyParticleInBounds()) {
                            this.finished = true;
                        }
                    }
                } else {
                    this.selectedDotsEffect.get(this.index).cancel();
                    return;
                }
            }
            this.flag2.element = true;
        }
    }
}
