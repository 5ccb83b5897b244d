package app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config.RotationTransform;
import app.config.ShapeType;
import app.effects.ParticleAnimation;
import game.particles.ParticleEmitter;
import kotlin.ranges.IntRange;
import shape.IndicatorShape;

/**
 * The view a particle burst draws in (app.particles.ParticleEffectBuilder fills it): the particles,
 * their colours by weight, shapes, size ranges, the anchor they start from (index, total) and the
 * emitter whose animator moves them. Each frame draws every particle.
 */
public final class ParticleView extends View {
    public final List<IndicatorShape> particles = new ArrayList<>();
    /**
     * LinkedHashMap keeps the colours in the order they were added, each mapped to its weight.
     */
    public final Map<Integer, Float> colorMap = new LinkedHashMap<>();
    public final List<ShapeType> shapeList = new ArrayList<>();
    public ParticleEmitter emitter;
    public ParticleAnimation animation;
    public RotationTransform rotationTransform = new RotationTransform();
    public int particleNum = 10;
    public float maxSpread;
    public float minSpread;
    public int index;
    public int total;
    public int x;
    public int y;
    public boolean randomPosition;
    public boolean randomRadius = true;
    public float radius = 1f;
    /**
     * IntRange includes both ends: 10..20 has 11 values.
     */
    public IntRange widthRange = new IntRange(10, 20);
    public IntRange heightRange = new IntRange(10, 20);
    public int defaultWidth = 20;
    public int defaultHeight = 20;
    public boolean randomShape;
    /**
     * 0..0 holds the single index 0.
     */
    public IntRange shapeIndexRange = new IntRange(0, 0);
    public int shapeIndex;
    public int smallBoxCount = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ParticleView(Context context) {
        super(context);
    }

    /**
     * These getters return the live collections, not copies.
     */
    public List<IndicatorShape> getMParticles() { return particles; }
    public Map<Integer, Float> getColorMap() { return colorMap; }
    public List<ShapeType> getShapeList() { return shapeList; }
    /**
     * index and x always receive the same value here, as do total and y below.
     */
    public void setAnchorX(int x) { this.index = x; this.x = x; }
    public void setAnchorY(int y) { this.total = y; this.y = y; }
    public void setParticleNum(int particleNum) { this.particleNum = particleNum; }
    public void setRandomRadius(boolean randomRadius) { this.randomRadius = randomRadius; }
    public void setRadius(float radius) { this.radius = radius; }
    /**
     * The flag is stored in randomPosition.
     */
    public void setRandomSize(boolean randomSize) { this.randomPosition = randomSize; }
    public IntRange getWidthSizeRange() { return widthRange; }
    public void setWidthSizeRange(IntRange range) { this.widthRange = range; }
    public IntRange getHeightSizeRange() { return heightRange; }
    public void setHeightSizeRange(IntRange range) { this.heightRange = range; }
    public int getSmallBoxCount() { return smallBoxCount; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn in list order, so later particles cover earlier ones. All of them share one paint.
        for (IndicatorShape particle : particles) {
            particle.draw(canvas, paint);
        }
        // Redraws only while the animator runs. After it ends, the last frame stays on screen.
        if (emitter != null && emitter.animator != null && emitter.animator.isRunning()) {
            postInvalidateOnAnimation();
        }
    }
}
