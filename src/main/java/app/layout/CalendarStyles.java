/*
 * Either resolves calendar styling from the theme or holds the views of a calendar layout,
 * depending on the constructor. The same eight untyped fields hold different things in each form.
 * The theme form reads the materialCalendarStyle attribute, passes style resource ids to b_2.a,
 * and builds a Paint from a tint colour. The view form only stores eight views.
 */
package app.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import attrs.Styleables;

import bls.merge.numbers.puzzle.games.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.b_2;
import com.google.android.material.datepicker.h_2;

import resolvers.ColorAttrResolver;
import resolvers.ColorStateResolver;

public final class CalendarStyles {

    public final Object first;

    public final Object second;
    public final Object third;

    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public final Object seventh;
    public final Object eighth;

    public CalendarStyles(Context context) {
        // The materialCalendarStyle attribute is resolved together with h_2's canonical name, and
        // its data serves as the style for the materialCalendar styleable.
        TypedArray typedArray = context.obtainStyledAttributes(
                ColorAttrResolver.resolve(context, h_2.class.getCanonicalName(), R.attr.materialCalendarStyle).data,
                Styleables.materialCalendar);
        // Index 4 goes to first, 2 to seventh, 3 to second, 5 to third, 9 to fourth, 8 to fifth
        // and 10 to sixth. An unset id falls back to 0.
        this.first = b_2.a(context, typedArray.getResourceId(4, 0));
        this.seventh = b_2.a(context, typedArray.getResourceId(2, 0));
        this.second = b_2.a(context, typedArray.getResourceId(3, 0));
        this.third = b_2.a(context, typedArray.getResourceId(5, 0));
        // Index 7 is read as a colour state list. It must be present, because its default colour
        // is read to colour the Paint.
        ColorStateList dropDownBackgroundTintList = ColorStateResolver.getColorStateList(context, typedArray, 7);
        this.fourth = b_2.a(context, typedArray.getResourceId(9, 0));
        this.fifth = b_2.a(context, typedArray.getResourceId(8, 0));
        this.sixth = b_2.a(context, typedArray.getResourceId(10, 0));
        Paint paint = new Paint();
        this.eighth = paint;
        paint.setColor(dropDownBackgroundTintList.getDefaultColor());
        // The array is recycled only after all indexes are read, since it cannot be used
        // afterwards.
        typedArray.recycle();
    }

    /**
     * This form fills the slots in a different order from the theme form: for example, the second
     * toggle goes to seventh and the pager to eighth.
     */
    public CalendarStyles(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, MaterialCardView materialCardView, MaterialCardView materialCardView2, ToggleButton toggleButton, ToggleButton toggleButton2, ViewPager2 viewPager2, ConstraintLayout constraintLayout3) {
        this.first = constraintLayout;
        this.second = constraintLayout2;
        this.fourth = materialCardView;
        this.fifth = materialCardView2;
        this.sixth = toggleButton;
        this.seventh = toggleButton2;
        this.eighth = viewPager2;
        this.third = constraintLayout3;
    }
}
