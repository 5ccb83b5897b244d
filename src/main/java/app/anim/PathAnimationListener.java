package app.anim;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import app.board.TubeShape;
import app.particles.ParticleEffect;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Moves one dot's particles along the path each frame. The end flag lets only one of its updates
 * run at a time.
 */
public final class PathAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final BooleanRef startFlag;
    public final BooleanRef endFlag;
    public final int dotIndex;
    public final MergeBoardView view;
    public final CopyOnWriteArrayList<ParticleEffect> dotAnimators;
    public final TubeShape target;
    public final int color;
    public final PathMeasure pathMeasure;
    public final float[] position;
    public boolean stopped;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        Intrinsics.checkNotNullParameter(animation, "animation");

        // The end flag is cleared while this update runs and set again on exit. An update that
        // finds it false does nothing.
        if (this.startFlag.element && this.endFlag.element) {

            this.endFlag.element = false;
            // Index of the last selected dot. It is -1 when nothing is selected, so no dot matches
            // it.
            int currentSelectedPosition = this.view.getSelectDot().size() - 1;

            int color = this.color;
            CopyOnWriteArrayList dot = this.dotAnimators;

            // This is an animation for the last dot in the path
            if (this.dotIndex == currentSelectedPosition) {

                // Teleport the last dot to the target tube
                ((ParticleEffect) dot.get(dotIndex)).updateParticles(0.1F,
                        (int) this.target.getX(), (int) this.target.getY(), color);

                this.endFlag.element = true;
                return;

            } else {

                // an animation from point A to point B

                float value = animation.getAnimatedFraction();
                // Once stopped, every later frame cancels this dot's effect and returns. That
                // early return leaves the end flag false.
                if (this.stopped) {
                    ((ParticleEffect) dot.get(dotIndex)).cancel();
                    return;
                } else {
                    // The path position is the animated fraction of the length, e.g. 0.25 of a
                    // 400px path is 100px in.
                    this.pathMeasure.getPosTan(this.pathMeasure.getLength() * value,
                            this.position, null);

                    // update the particles based on the position
                    ((ParticleEffect) dot.get(dotIndex)).updateParticles(0.5F,
                            (int) this.position[0], (int) this.position[1], color);

                    // check if particles are in rect
                    boolean bon = ((ParticleEffect) dot.get(dotIndex)).isAnyParticleInBounds();
                    // Stopped stays true for good; nothing here resets it.
                    if (bon) {
                        this.stopped = true;
                    }

                    // if particle is still going, try to calculate a new position
                    if (!this.stopped) {
                        // Only dots in roughly the first third of the selection, with integer
                        // division, recompute the position.
                        if (this.dotIndex <= this.view.getSelectDot().size() / 3) {
                            // Get the position
                            this.pathMeasure.getPosTan(this.pathMeasure.getLength() * value,
                                    this.position, null);
                        }

                        // check if still in bounds after
                        boolean b = ((ParticleEffect) dot.get(dotIndex)).isAnyParticleInBounds();
                        if (b) {
                            this.stopped = true;
                        }
                    }
                }

                // set animation flag
                this.endFlag.element = true;
            }
        }
    }

    public PathAnimationListener(BooleanRef startFlag, BooleanRef endFlag, int dotIndex,
                                 MergeBoardView view, CopyOnWriteArrayList<ParticleEffect> dotAnimators,
                                 TubeShape target, int color, PathMeasure pathMeasure) {

        this.startFlag = startFlag;
        this.endFlag = endFlag;
        this.dotIndex = dotIndex;
        this.view = view;
        this.dotAnimators = dotAnimators;
        this.target = target;
        this.color = color;
        this.pathMeasure = pathMeasure;
        this.position = new float[2];
    }

}
