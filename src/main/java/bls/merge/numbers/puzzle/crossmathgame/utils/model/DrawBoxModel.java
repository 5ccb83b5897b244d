/*
 * Keeps one shared drawing state for a box, in static fields behind a single instance. The state
 * is a start flag, the current LorleLorDot box, a number, a start position, and a second
 * coordinate pair named cx/cy. Every getter and setter works directly on those statics, so any two
 * callers see and overwrite the same values. Nothing is reset here.
 */
package bls.merge.numbers.puzzle.crossmathgame.utils.model;

import androidx.annotation.Keep;

import bls.merge.numbers.puzzle.games.lorleLor.utils.mode.LorleLorDot;

@Keep
public final class DrawBoxModel {
    public static final DrawBoxModel INSTANCE = new DrawBoxModel();
    private static boolean startFlag;
    /**
     * The box is null until setBox runs, so callers must check it before use.
     */
    private static LorleLorDot box;
    /**
     * All five long fields start at 0, and the coordinates are longs rather than floats, so any
     * fractional position must be converted by the caller.
     */
    private static long number, startX, startY, cx, cy;

    private DrawBoxModel() {
    }

    public final boolean getStartFlag() {
        return startFlag;
    }

    public final void setStartFlag(boolean flag) {
        startFlag = flag;
    }

    public final LorleLorDot getBox() {
        return box;
    }

    public final void setBox(LorleLorDot lorleLorDot) {
        box = lorleLorDot;
    }

    public final long getNumber() {
        return number;
    }

    public final void setNumber(long value) {
        number = value;
    }

    public final long getStartX() {
        return startX;
    }

    public final void setStartX(long x) {
        startX = x;
    }

    public final long getStartY() {
        return startY;
    }

    public final void setStartY(long y) {
        startY = y;
    }

    public final long getCx() {
        return cx;
    }

    public final void setCx(long x) {
        cx = x;
    }

    public final long getCy() {
        return cy;
    }

    public final void setCy(long y) {
        cy = y;
    }
}
