/*
 * Holds the data for one puzzle box as a mutable record: its grid indices, its box and number
 * colors, an optional number or operator, and its fill-in data. The class has no logic, so every
 * value means only what the calling code writes into it. Each new instance starts with its indices
 * and fill-in coordinates at -1, its colors and fill-in number at 0, and its booleans false.
 */
package bls.merge.numbers.puzzle.crossmathgame.utils.model;

import androidx.annotation.Keep;

@Keep
public final class BoxDataHelpingModel {
    /**
     * The indices start at -1, a value no real grid cell has, while both colors start at 0 until
     * set.
     */
    private int xIndex=-1, yIndex=-1, color, numberColor ;
    /**
     * The number is a boxed Long so it can stay null when the box holds no number; unboxing it
     * without a null check throws.
     */
    private Long number;
    /**
     * Like number, the operator is boxed and starts null until setOperator is called.
     */
    private Character operator;
    private boolean isBoxFillAble,isBottomFillInPosition;
    /**
     * Despite the "is" prefix, this field is a long value and not a flag, and it defaults to 0.
     */
    private long isBoxFillAbleNumber;
    /**
     * Both coordinates start at -1 and are stored apart from the isBottomFillInPosition flag, so
     * the flag and the coordinates can disagree if only one is set.
     */
    private int isBottomFillInX=-1, isBottomFillInY=-1;

    public BoxDataHelpingModel() {
    }

    public final int getXIndex() {
        return xIndex;
    }

    public final void setXIndex(int index) {
        xIndex = index;
    }

    public final int getYIndex() {
        return yIndex;
    }

    public final void setYIndex(int index) {
        yIndex = index;
    }

    public final int getColor() {
        return color;
    }

    public final void setColor(int value) {
        color = value;
    }

    public final Character getOperator() {
        return operator;
    }

    public final void setOperator(Character ch) {
        operator = ch;
    }

    public final int getNumberColor() {
        return numberColor;
    }

    public final void setNumberColor(int value) {
        numberColor = value;
    }

    public final Long getNumber() {
        return number;
    }

    public final void setNumber(Long value) {
        number = value;
    }

    public final boolean isBoxFillAble() {
        return isBoxFillAble;
    }

    public final void setBoxFillAble(boolean fillAble) {
        isBoxFillAble = fillAble;
    }

    /**
     * Returns the stored long unchanged; the boolean-style name does not change its type.
     */
    public final long isBoxFillAbleNumber() {
        return isBoxFillAbleNumber;
    }

    public final void setBoxFillAbleNumber(long value) {
        isBoxFillAbleNumber = value;
    }

    /**
     * Returns an int coordinate, which stays -1 until setBottomFillInX runs.
     */
    public final int isBottomFillInX() {
        return isBottomFillInX;
    }

    public final void setBottomFillInX(int x) {
        isBottomFillInX = x;
    }

    public final int isBottomFillInY() {
        return isBottomFillInY;
    }

    public final void setBottomFillInY(int y) {
        isBottomFillInY = y;
    }

    public final boolean isBottomFillInPosition() {
        return isBottomFillInPosition;
    }

    public final void setBottomFillInPosition(boolean inPosition) {
        isBottomFillInPosition = inPosition;
    }
}
