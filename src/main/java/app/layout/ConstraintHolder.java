/*
 * Wraps a single ConstraintLayout as the root of a layout that needs no child lookups.
 */
package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintHolder {
    public final ConstraintLayout root;
    public ConstraintHolder(ConstraintLayout layout) {
        root = layout;
    }
}
