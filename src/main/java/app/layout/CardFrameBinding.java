/*
 * Holds a layout's root with a card view used as the foreground frame and two frame layouts for
 * background and text. The constructor stores each view in the field of the same role.
 */
package app.layout;

import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardFrameBinding {

    public final ConstraintLayout root;

    public final CardView foregroundFrame;

    public final FrameLayout backgroundFrame;
    public final FrameLayout textFrame;

    public CardFrameBinding(ConstraintLayout rootView,
                            CardView foregroundFrame,
                            FrameLayout backgroundFrame,
                            FrameLayout textFrame) {
        this.root = rootView;
        this.foregroundFrame = foregroundFrame;
        this.backgroundFrame = backgroundFrame;
        this.textFrame = textFrame;
    }
}
