/*
 * Binds a layout made of an icon, a label and a StrokedTextView title under a ConstraintLayout
 * root. It works either from an existing view or by inflating fragment_lorlelor_game first. Both
 * constructors store the same four views.
 */
package app.layout;

import android.widget.ImageView;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import bls.merge.numbers.puzzle.games.R;

import com.melih.strokedtextview.StrokedTextView;

public final class StrokedTextBinding {

    public final ConstraintLayout root;

    public final ImageView icon;
    public final TextView label;

    public final StrokedTextView strokedTitle;

    public StrokedTextBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, StrokedTextView strokedtextview) {
        this.root = constraintLayout;
        this.icon = imageView;
        this.label = textView;
        this.strokedTitle = strokedtextview;
    }

    public StrokedTextBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, StrokedTextView strokedtextview, int variant) {
        this.root = constraintLayout;
        this.icon = imageView;
        this.label = textView;
        this.strokedTitle = strokedtextview;
    }

    /** Inflates the cross-math home card. */
    public static StrokedTextBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent attaches the view nowhere, and the root gets no layout
        // parameters from a parent; bind then checks its children.
        return bind(inflater.inflate(R.layout.fragment_lorlelor_game, null, false));
    }

    /**
     * Checks icon, label and strokedTitle in that order. id tracks the current lookup, so the
     * NullPointerException names the first child that is absent.
     */
    public static StrokedTextBinding bind(View view) {
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(view, id);
            if (label != null) {
                id = R.id.strokedTitle;
                StrokedTextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    // The root itself must be a ConstraintLayout, or this cast fails.
                    return new StrokedTextBinding((ConstraintLayout) view, icon, label, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
