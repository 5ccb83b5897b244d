/*
 * Draws small integers from a skewed random distribution and avoids repeats by recording results
 * in picked. Mode true draws from 0 to 4, and mode false draws from 5 to size minus 1.
 */
package app.graphics;

import java.util.ArrayList;

public final class UniqueRandomPicker {

    public boolean lastMode = true;

    public final int pickUnique(int  size, boolean mode)
    {

        var max = size - 1;
        var min = 0;

        // A change of mode clears the history and sets lastMode to true, whatever the new mode is.
        if (lastMode != mode) {

            lastMode = true;
            picked.clear();

        }

        if (mode) {

            // The field size (4) is used here, not the parameter. Once 0 to 4 are all picked, the
            // history resets.
            if (isRangeFull(0, this.size)) {

                lastMode = true;
                picked.clear();
                max = this.size;

            } else {

                max = this.size;

            }

        } else {

            min = this.size + 1;

            // If size is 5 or less, min 5 exceeds max, so false mode also draws from 0 to 4.
            if (min > max || isRangeFull(min, max)) {

                max = this.size;
                min = 0;

            }

        }

        // exponentially distributed value folded into [min, max]
        var numberRv = (int)(-Math.log(kotlin.random.Random.Default.nextDouble()) / 0.2)%(max-min+1) + min;

        // Example: nextDouble 0.5 gives 3.47, which is truncated to 3, and 3 mod 5 plus 0 gives 3.
        // A repeat draws again by recursion.
        if (picked.contains(numberRv)) {

            numberRv = pickUnique(size, mode);

        } else {

            picked.add(numberRv);

        }

        return numberRv;

    }

    /**
     * True when every value from min to max is already picked, or when min exceeds max. An empty
     * history gives false.
     */
    public final boolean isRangeFull(int  min, int  max)
    {
        if (picked.size() > 0) {

            if (min <= max) {

                int  i = min;

                while(picked.contains(i)) {

                    if (i == max) {
                        return true;
                    }

                    i++;

                }

                return false;

            } else {

                return true;

            }
        } else {

            return false;

        }

    }

    public final int size = 4;

    public final ArrayList<Integer> picked = new ArrayList<>();


}
