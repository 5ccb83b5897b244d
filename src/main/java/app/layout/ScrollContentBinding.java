/*
 * Keeps three text views and a button from a scroll view layout. The texts are stored in the order
 * passed, first to third.
 */
package app.layout;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class ScrollContentBinding {

    public final TextView firstText;

    public final TextView secondText;
    public final TextView thirdText;

    public final AppCompatButton button;

    public ScrollContentBinding(ScrollView scrollView, TextView textView, TextView textView2, TextView textView3, AppCompatButton appCompatButton) {
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.button = appCompatButton;
    }
}
