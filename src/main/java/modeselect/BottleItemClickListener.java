/*
 * Handles a tap on one bottle row. A locked item ignores the tap. An unlocked one becomes the only
 * selected item in the adapter's list, the choice is written to AppPreferences, and the whole list
 * is redrawn.
 */
package modeselect;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.core.AppPreferences;

import bls.merge.numbers.puzzle.games.R;

import model.ModeItem;

import java.util.List;

public final class BottleItemClickListener implements View.OnClickListener {
    public final ModeItem itemsViewModel;
    public final BottleAdapter adapter;
    public final int position;

    public BottleItemClickListener(ModeItem itemsViewModel, BottleAdapter adapter, int position) {
        super();
        this.itemsViewModel = itemsViewModel;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ModeItem itemsViewModel = this.itemsViewModel;
        Intrinsics.checkNotNullParameter(itemsViewModel, "$itemsViewModel");
        BottleAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");

        if (!itemsViewModel.locked) {
            itemsViewModel.selected = true;
            ((AppPreferences) adapter.viewModel.getValue()).putBoolean2("recreate", true);
            AppPreferences preferences = ((AppPreferences) adapter.viewModel.getValue());
            Context context = adapter.context;
            String key = ContextCompat.getString(context, R.string.bottle_index_key);
            Intrinsics.checkNotNullExpressionValue(key, "getString(context, R.string.bottle_index_key)");
            // The zero-based row position is passed unchanged, so tapping the third bottle passes
            // 2 along with the bottle index key.
            preferences.putInt2(this.position, key);

            List<ModeItem> data = adapter.items;
            Intrinsics.checkNotNullParameter(data, "data");
            int index = 0;
            int size = data.size();

            while (index < size) {
                int i = index++;
                // Skipping by position keeps the clicked entry selected, since it was set above,
                // while every other selected entry is cleared.
                if (this.position != i && data.get(i).selected) {
                    data.get(i).selected = false;
                }
            }

            // A full refresh is used because both the newly selected row and any row just cleared
            // need to be rebound.
            adapter.notifyDataSetChanged();
        }

    }
}
