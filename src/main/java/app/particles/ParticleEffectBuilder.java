package app.particles;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;
import config.IndicatorConfig;
import app.config.RotationTransform;
import app.config.ShapeType;
import kotlin.NoWhenBranchMatchedException;
import app.indicator.BitmapShape;
import app.indicator.FilledCircleShape;
import app.indicator.FilledStarShape;
import app.indicator.FilledTriangleShape;
import app.indicator.StrokedCircleShape;
import app.indicator.StrokedRectShape;
import app.indicator.StrokedStarShape;
import app.indicator.StrokedTriangleShape;
import app.indicator.TriangleMarkerDrawable;
import shape.IndicatorShape;
import app.views.ParticleView;
import bls.merge.numbers.puzzle.games.R;
import game.particles.ParticleEmitter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import android.view.View;

/**
 * Builds and drives a ParticleView inside a container; setters return this so calls can be chained
 * before start().
 */
public final class ParticleEffectBuilder implements ParticleEffect {

    public final Rect bounds;
    public final ParticleView particleView;
    public final ViewGroup container;

    @Override
    public final boolean isAnyParticleInBounds() {
        // Returns true if any particle center lies in bounds or its box intersects bounds; false
        // for an empty particle list.
        int particleCount = particleView.getMParticles().size();
        for(int i = 0 ; i < particleCount; ++i) {
            int centerX = particleView.getMParticles().get(i).getCenterX();
            int નસ = particleView.getMParticles().get(i).getCenterY();
            if(bounds.contains(centerX + 0, નસ + 0)) {
                return true;
            }
            int x = particleView.getMParticles().get(i).getCenterX();
            int ю = particleView.getMParticles().get(i).getCenterY();
            IndicatorConfig dimtm = particleView.getMParticles().get(i).getState();
            Intrinsics.checkNotNull(dimtm);
            int width = dimtm.width;
            // The box is centred on the particle, as it is drawn; intersects leaves bounds as it is.
            IndicatorConfig wdwdwj = particleView.getMParticles().get(i).getState();
            Intrinsics.checkNotNull(wdwdwj);
            int xxx = wdwdwj.height + 0;
            if(bounds.intersects(x - width / 2, ю - xxx / 2, x + width / 2, ю + xxx / 2)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final ParticleEffectBuilder setColors(int... colors) {
        // Each color gets an equal weight of 1/n, e.g. three colors get 0.333 each; repeating a
        // color reuses one map key.
        int particleAmount = colors.length;
        for(int color : colors) {
            particleView.getColorMap().put(color, 1 / (float)(particleAmount + 0));
        }
        return this;
    }

    public final ParticleEffectBuilder setMaxSpread() {
        // Spread values feed start(), where a particle's list index is compared to maxSpread to
        // choose its size factor.
        particleView.maxSpread = 5.0f;
        return this;
    }

    public final ParticleEffectBuilder setAnchor(int x, int y) {
        particleView.setAnchorX(x);
        particleView.setAnchorY(y);
        return this;
    }

    public final ParticleEffectBuilder setMinSpread() {
        particleView.minSpread = 2.0f;
        return this;
    }

    public final ParticleEffectBuilder useEightParticles() {
        ParticleView view = particleView;
        view.setParticleNum(8 + 0);
        return this;
    }

    public final ParticleEffectBuilder useSmallRadius() {
        ParticleView view = particleView;
        view.setRandomRadius(false);
        view.setRadius(0.2f);
        return this;
    }

    public final ParticleEffectBuilder addShapes(ShapeType... shapes) {
        for(ShapeType shape : shapes) {
            particleView.getShapeList().add(shape);
        }
        return this;
    }

    public final ParticleEffectBuilder setSizeRanges(int min1, int max1, int min2, int max2) {
        ParticleView view = particleView;
        view.setRandomSize(true);
        view.setWidthSizeRange(new IntRange(min1, max1));
        view.setHeightSizeRange(new IntRange(min2, max2));
        return this;
    }

    @Override
    public final void cancel() {
        // Value 4 is View.INVISIBLE; the view stays attached so start() can show it again without
        // rebuilding particles.
        particleView.setVisibility(View.INVISIBLE);
        if (particleView.emitter != null && particleView.emitter.animator != null) {
            particleView.emitter.animator.cancel();
        }
    }

    @Override
    public final void updateParticles(float animatedValue, int index, int totalDistance, int color) {
        // The first loop finds the smallest current particle width, starting from the lower bound
        // of the width range.
        int minWidth = particleView.getWidthSizeRange().getFirst();
        int particlecount = particleView.getMParticles().size();
        for(int i = 0; i < particlecount; ++i) {
            IndicatorConfig sdwtj = particleView.getMParticles().get(i).getState();
            Intrinsics.checkNotNull(sdwtj);
            if(minWidth > sdwtj.width) {
                IndicatorConfig apl = particleView.getMParticles().get(i).getState();
                Intrinsics.checkNotNull(apl);
                minWidth = apl.width;
            }
        }

        int name = particleView.getMParticles().size();
        for(int count = 0 ; count < name; ++count) {
            if(!(animatedValue == 0)) {
                // Shrinks particles that are wider than half the small-box span
                float minWidthFirst = particleView.getWidthSizeRange().getFirst();
                // Integer division: with smallBoxCount 5 and range start 10, the threshold is 5 /
                // 2 * 10 = 20.
                float minWidthPer = particleView.getSmallBoxCount() / 2 * minWidthFirst;
                IndicatorConfig state = particleView.getMParticles().get(count).getState();
                Intrinsics.checkNotNull(state);
                if(minWidthPer < state.width) {
                    IndicatorConfig kl = particleView.getMParticles().get(count).getState();
                    Intrinsics.checkNotNull(kl);
                    int vl = kl.width;
                    IndicatorConfig ol = particleView.getMParticles().get(count).getState();
                    Intrinsics.checkNotNull(ol);
                    // Width and height each lose animatedValue of their current size, so 0.1 on a
                    // width of 40 leaves 36.
                    kl.width = vl - (int) (ol.width * animatedValue);
                    IndicatorConfig wd = particleView.getMParticles().get(count).getState();
                    Intrinsics.checkNotNull(wd);
                    int co = wd.height;
                    IndicatorConfig loo = particleView.getMParticles().get(count).getState();
                    Intrinsics.checkNotNull(loo);
                    wd.height = co - (int) (loo.height * animatedValue);
                }
            }

            IndicatorConfig sfs = particleView.getMParticles().get(count).getState();
            // A null state is skipped here, unlike the checks above, which throw.
            if(sfs != null) {
                sfs.color = color;
            }

            IndicatorShape particle = particleView.getMParticles().get(count);
            particleView.getMParticles().get(count).getIndex();
            Intrinsics.checkNotNullParameter(particle, "particle");
            // The center is moved only when the index changes; total and centerY are set on every
            // call.
            if(particle.getIndex() != index) {
                particle.setIndex(index);
                particle.setCenterX(index);
            }
            particle = particleView.getMParticles().get(count);
            particleView.getMParticles().get(count).getTotal();
            Intrinsics.checkNotNullParameter(particle, "particle");
            particle.setTotal(totalDistance);
            particle.setCenterY(totalDistance);
        }

    }

    @Override
    public final void start() {
        ParticleView particleView = this.particleView;
        ViewGroup container = this.container;
        // Particles are built only on the first start; later starts just show the view and restart
        // the animator.
        if(!Intrinsics.areEqual(particleView.getParent(), container)) {
            // The two -1 arguments are MATCH_PARENT width and height.
            container.addView(particleView, -1, -1);

            int particleNum = particleView.particleNum;
            for(int i = 0 ; i < particleNum; ++i) {
                List<IndicatorShape> bcw = particleView.particles;
                List<ShapeType> wb = particleView.shapeList;

                IndicatorShape shape;
                // Creates a particle of a randomly chosen shape type
                switch (wb.get(Random.Default.nextInt(wb.size())).ordinal()) {
                    case 0:{
                        FilledCircleShape filledCircle = new FilledCircleShape();
                        shape = filledCircle;
                        filledCircle.state = new IndicatorConfig();
                        break;
                    }
                    case 1:{
                        StrokedCircleShape strokedCircle = new StrokedCircleShape();
                        shape = strokedCircle;
                        strokedCircle.state = new IndicatorConfig();
                        break;
                    }
                    case 2:{
                        FilledTriangleShape filledTriangle = new FilledTriangleShape();
                        shape = filledTriangle;
                        filledTriangle.state = new IndicatorConfig();
                        break;
                    }
                    case 3:{
                        StrokedTriangleShape strokedTriangle = new StrokedTriangleShape();
                        shape = strokedTriangle;
                        strokedTriangle.state = new IndicatorConfig();
                        break;
                    }
                    case 4:{
                        TriangleMarkerDrawable mj = new TriangleMarkerDrawable();
                        shape = mj;
                        mj.state = new IndicatorConfig();
                        // This loop sets visible on every pass, 100 times the resource value plus
                        // one, with the same end result as setting it once.
                        long l = (long) 100 * (long) particleView.getContext().getResources().getInteger(R.integer.particleEmitStart);
                        long j = 0;
                        if(!(j > l)) {
                            while(true) {
                                mj.visible = true;
                                if(j == l) {
                                    break;
                                }
                                ++j;
                            }
                        }
                        break;
                    }
                    case 5:{
                        StrokedRectShape strokedRect = new StrokedRectShape();
                        shape = strokedRect;
                        strokedRect.state = new IndicatorConfig();
                        break;
                    }
                    case 6:{
                        FilledStarShape filledStar = new FilledStarShape();
                        shape = filledStar;
                        filledStar.state = new IndicatorConfig();
                        break;
                    }
                    case 7:{
                        StrokedStarShape strokedStar = new StrokedStarShape();
                        shape = strokedStar;
                        strokedStar.state = new IndicatorConfig();
                        break;
                    }
                    case 8:

                    {
                        BitmapShape bitmapShape = new BitmapShape();
                        shape = bitmapShape;
                        bitmapShape.state = new IndicatorConfig();
                        break;
                    }
                    default:
                        // Any ordinal above 8 has no matching shape and fails here.
                        throw new NoWhenBranchMatchedException();
                }
                bcw.add(shape);
            }

            // Splits the particles among the colors by their weights; the last color takes the rest
            Iterator<Map.Entry<Integer, Float>> entries = particleView.colorMap.entrySet().iterator();
            int val0 = 0;
            int start = 0;
            while(entries.hasNext()) {
                Map.Entry<Integer, Float> entry = entries.next();
                int index = val0 + 1;
                if(val0 < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                }
                // With 10 particles and weights 0.5 and 0.5, the first color gets 5 and the last
                // gets the remaining 5, so rounding never leaves any particle uncolored.
                int amount = (val0 == particleView.colorMap.size() - 1
                        ? particleView.particleNum - start
                        : (int) (entry.getValue() * particleView.particleNum)) + start;
                for(; start < amount; ++start) {
                    IndicatorConfig colorState = particleView.particles.get(start).getState();
                    Intrinsics.checkNotNull(colorState);
                    colorState.color = entry.getKey();
                }
                start = amount;
                val0 = index;
            }

            // The emitter is created after every particle exists so it gets the full list.
            particleView.emitter = (new ParticleEmitter(particleView.particles, particleView.animation));
            Iterator<IndicatorShape> scn = particleView.particles.iterator();

            while(scn.hasNext()) {
                IndicatorShape particle = scn.next();

                particle.setIndex(particleView.index);
                particle.setTotal(particleView.total);
                particle.setCenterX(particleView.index);
                particle.setCenterY(particleView.total);

                int snx = 2;
                int hashcode = particleView.particles.indexOf(particle);
                // Every particle shares one RotationTransform, so each step adds 15 and changes
                // the direction for all of them.
                particleView.rotationTransform.speed = ((particleView.rotationTransform.speed + 15));
                if(!(hashcode % snx == 0)) {
                    snx += 0;
                } else {
                    // Even list indices get direction 1 and odd ones direction 2.
                    snx = 1;
                }
                particleView.rotationTransform.direction = ((snx));

                IndicatorConfig snw = particle.getState();
                Intrinsics.checkNotNull(snw);
                RotationTransform trn = particleView.rotationTransform;
                Intrinsics.checkNotNullParameter(trn, "<set-?>");
                snw.rotation = trn;
                if(particleView.randomPosition) {
                    int herearelax = particleView.particles.indexOf(particle);
                    float lax = particleView.minSpread;
                    // Indices below maxSpread use their own index as the factor; the rest use
                    // minSpread + 0.1.
                    lax = !(herearelax < particleView.maxSpread) ? lax + 0.1f : (float) herearelax;
                    IndicatorConfig lmgycx = particle.getState();
                    Intrinsics.checkNotNull(lmgycx);
                    // With a factor of 3 and range 10..20, width is 10 + (int)(21 * 0.3) = 16.
                    int wid = particleView.widthRange.getFirst() + (int) ((particleView.widthRange.getLast() + 1) * (lax / 10.0F));
                    lmgycx.width = (wid);
                    lmgycx = particle.getState();
                    Intrinsics.checkNotNull(lmgycx);
                    wid = particleView.heightRange.getFirst() + (int) ((particleView.heightRange.getLast() + 1) * (lax / 10.0F));
                    lmgycx.height = (wid);
                } else {
                    IndicatorConfig lmgycx = particle.getState();
                    Intrinsics.checkNotNull(lmgycx);
                    lmgycx.width = (particleView.defaultWidth);
                    lmgycx = particle.getState();
                    Intrinsics.checkNotNull(lmgycx);
                    lmgycx.height = (particleView.defaultHeight);
                }

                if(particleView.randomShape) {
                    IndicatorConfig l = particle.getState();
                    Intrinsics.checkNotNull(l);
                    l.shapeIndex = Random.Default.nextInt(particleView.shapeIndexRange.getFirst(), particleView.shapeIndexRange.getLast() + 1);
                } else {
                    IndicatorConfig l = particle.getState();
                    Intrinsics.checkNotNull(l);
                    l.shapeIndex = (particleView.shapeIndex);
                }

                IndicatorConfig l = particle.getState();
                Intrinsics.checkNotNull(l);
                l.x = (particleView.x);
                IndicatorConfig mnbvj = particle.getState();
                Intrinsics.checkNotNull(mnbvj);
                mnbvj.y = (particleView.y);

                // Measured last, once size, shape index and position are all set.
                particle.measure();
            }

            particleView.setVisibility(View.VISIBLE);
            if (particleView.emitter != null && particleView.emitter.animator != null) {
                particleView.emitter.animator.start();
            }

        } else {
            particleView.setVisibility(View.VISIBLE);
            if (particleView.emitter != null && particleView.emitter.animator != null) {
                particleView.emitter.animator.start();
            }        }
    }


    public ParticleEffectBuilder(Context context, ViewGroup container) {
        this.container = container;
        this.particleView = new ParticleView(context);
        bounds = new Rect();
    }
}
