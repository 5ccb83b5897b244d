package app.layout;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melih.strokedtextview.StrokedTextView;

/**
 * Plain holder for a root layout, an icon, a plain label and a stroked label.
 */
public final class StrokedTextBinding {

    public final ConstraintLayout root;

    public final ImageView icon;
    public final TextView label;

    public final StrokedTextView strokedText;

    public StrokedTextBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, StrokedTextView strokedtextview) {
        this.root = constraintLayout;
        this.icon = imageView;
        this.label = textView;
        this.strokedText = strokedtextview;
    }

    /**
     * The variant argument is accepted but never stored; both constructors produce identical
     * objects.
     */
    public StrokedTextBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, StrokedTextView strokedtextview, int variant) {
        this.root = constraintLayout;
        this.icon = imageView;
        this.label = textView;
        this.strokedText = strokedtextview;
    }
}
