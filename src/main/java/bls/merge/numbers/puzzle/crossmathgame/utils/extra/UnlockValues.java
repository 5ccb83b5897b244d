/*
 * Keeps one shared set of unlock and target-number settings for the whole process. The values live
 * in static fields behind a single instance, so every caller reads and writes the same copy. The
 * defaults are an unlock range of 2 to 128, a target number of 512, a cell position of -1/-1 and a
 * dialog flag of false. The getters and setters neither validate nor persist anything, so values
 * go back to these defaults when the process restarts.
 */
package bls.merge.numbers.puzzle.crossmathgame.utils.extra;

import androidx.annotation.Keep;

@Keep
public final class UnlockValues {

    /**
     * The instance methods touch only static fields, so this instance carries no state of its own.
     */
    public final static UnlockValues INSTANCE = new UnlockValues();
    private static boolean xNumberDialogflag;
    /**
     * The setters accept any long, so nothing keeps unlockMinNumber at or below unlockMaxNumber.
     */
    private static long unlockMaxNumber = 128, unlockMinNumber = 2, xNumber = 512;
    /**
     * Both coordinates start at -1 and stay there until a setter runs, so callers can compare
     * against -1 to tell that no position was stored.
     */
    private static int xNumberX = -1, xNumberY = -1;

    private UnlockValues() {
    }

    public final long getUnlockMaxNumber() {
        return unlockMaxNumber;
    }

    public final void setUnlockMaxNumber(long maxNumber) {
        unlockMaxNumber = maxNumber;
    }

    public final long getUnlockMinNumber() {
        return unlockMinNumber;
    }

    public final void setUnlockMinNumber(long minNumber) {
        unlockMinNumber = minNumber;
    }

    public final long getXNumber() {
        return xNumber;
    }

    public final void setXNumber(long number) {
        xNumber = number;
    }

    public final boolean getXNumberDialogflag() {
        return xNumberDialogflag;
    }

    public final void setXNumberDialogflag(boolean dialogFlag) {
        xNumberDialogflag = dialogFlag;
    }

    public final int getXNumberX() {
        return xNumberX;
    }

    public final void setXNumberX(int x) {
        xNumberX = x;
    }

    public final int getXNumberY() {
        return xNumberY;
    }

    public final void setXNumberY(int y) {
        xNumberY = y;
    }
}
