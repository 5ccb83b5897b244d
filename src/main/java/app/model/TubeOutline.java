/*
 * Holds an outline path with start and end points; computeAnchor gives a point halfway between
 * them in x, at the start's y.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Path;
import android.graphics.PointF;

public final class TubeOutline {
    public Path path;
    public PointF start;
    public PointF end;

    public TubeOutline(Path path, Path secondaryPath, Path tertiaryPath, PointF start, PointF end) {
        this.path = path;
        this.start = start;
        this.end = end;
    }

    /**
     * Returns null when there is no start, and a missing end counts as x 0. Start x 100 and end x
     * 40 give 100 minus 30, so 70.
     */
    public final PointF computeAnchor() {
        if (this.start == null) {
            return null;
        }
        PointF anchor = new PointF();
        PointF startPoint = this.start;
        Intrinsics.checkNotNull(startPoint);
        float startX = startPoint.x;
        PointF endPoint = this.end;
        anchor.x = startX - ((startX - (endPoint != null ? endPoint.x : 0.0f)) / 2);
        PointF startForY = this.start;
        Intrinsics.checkNotNull(startForY);
        anchor.y = startForY.y;
        return anchor;
    }
}
