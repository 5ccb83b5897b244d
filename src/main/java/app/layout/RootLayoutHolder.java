/*
 * Wraps one ConstraintLayout as a layout root, with no child views to look up.
 */
package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootLayoutHolder {
   public final ConstraintLayout root;
    public RootLayoutHolder(ConstraintLayout layout) {
        root = layout;
    }
}
