/*
 * Holds a row layout's root, its left and right buttons and an icon. The constructor only stores
 * the given views in final fields, which are never replaced.
 */
package app.layout;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonRowBinding {

    public final AppCompatButton leftButton;

    public final ConstraintLayout root;

    public final AppCompatButton rightButton;

    public final ImageView icon;

    public ButtonRowBinding(ConstraintLayout root, AppCompatButton leftButton,
                            ImageView icon, AppCompatButton rightButton) {
        this.root = root;
        this.leftButton = leftButton;
        this.icon = icon;
        this.rightButton = rightButton;
    }
}
