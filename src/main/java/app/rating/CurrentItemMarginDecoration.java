/*
 * RecyclerView item decoration that gives every item the same left and right offset, read once
 * from a dimension resource, and leaves the top and bottom offsets at zero.
 */
package app.rating;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bls.merge.numbers.puzzle.games.R;

public final class CurrentItemMarginDecoration extends RecyclerView.ItemDecoration {
    public final int horizontalMargin;

    public CurrentItemMarginDecoration(Context context) {
        // getDimension returns float pixels and the cast truncates them, so 12.75 becomes 12.
        this.horizontalMargin = (int) context.getResources().getDimension(R.dimen.viewpager_current_item_horizontal_margin);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontalMargin;
        outRect.right = horizontalMargin;
    }
}
