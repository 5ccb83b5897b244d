/*
 * Holds the root layout and the single button of a bar layout, both fixed at construction.
 */
package app.layout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonBarBinding {

    public final ConstraintLayout root;

    public final AppCompatButton button;

    public ButtonBarBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton) {
        this.root = constraintLayout;
        this.button = appCompatButton;
    }
}
