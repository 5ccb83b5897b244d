/*
 * Gives direct access to an image view and a button taken from a constraint layout; both are fixed
 * at construction.
 */
package app.layout;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageButtonBinding {

    public final ImageView image;

    public final AppCompatButton button;

    public ImageButtonBinding(ConstraintLayout constraintLayout, ImageView imageView, AppCompatButton appCompatButton) {
        this.image = imageView;
        this.button = appCompatButton;
    }
}
