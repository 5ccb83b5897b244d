/*
 * Shows a list of ModeItem entries as theme choices in a RecyclerView, using the same
 * mode_items_layout row as the bottle list. Each bind sets the item's image, shows or removes the
 * selection and lock marks, and attaches a ThemeItemClickListener with the item, this adapter and
 * the row position. That listener changes the selected flags in the list kept here and calls for a
 * full rebind. AppPreferences is created lazily through ThemeViewModelProvider.
 */
package modeselect;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bls.merge.numbers.puzzle.games.R;

import model.ModeItem;

import kotlin.Lazy;
import kotlin.LazyKt;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ThemeAdapter extends RecyclerView.Adapter {
    /**
     * Read through getValue, which builds the AppPreferences on first use and returns that same
     * instance afterward.
     */
    public final Lazy viewModel;
    /**
     * Holds the caller's list itself, so selection changes made by the click listener appear on
     * the next bind.
     */
    public final List<ModeItem> items;
    public final Context context;

    public ThemeAdapter(Context context, ArrayList items) {
        super();
        this.context = context;
        this.items = items;
        viewModel = LazyKt.lazy(new ThemeViewModelProvider(this));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThemeViewHolder holder = (ThemeViewHolder) viewHolder;
        List<ModeItem> items = this.items;
        ModeItem itemsViewModel = items.get(position);
        // Made anew on each bind because it captures the position; it replaces the listener left
        // over from a recycled row.
        View.OnClickListener clickListener = new ThemeItemClickListener(itemsViewModel, this, position);
        holder.mainView.setOnClickListener(clickListener);

        int imageRes = itemsViewModel.imageRes;
        // Only the image resource is set here; padding and scale type stay as the layout defines
        // them, since this adapter never changes them.
        holder.themeImage.setImageResource(imageRes);
        if (itemsViewModel.selected) {
            holder.selectImage.setVisibility(View.VISIBLE);
        } else {
            holder.selectImage.setVisibility(View.GONE);
        }

        // Both marks are set on every bind, either VISIBLE or GONE, so a recycled row does not
        // keep a mark from an earlier item.
        if (itemsViewModel.locked) {
            holder.lockImage.setVisibility(View.VISIBLE);
        } else {
            holder.lockImage.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutRes = R.layout.mode_items_layout;
        View view = inflater.inflate(layoutRes, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        ThemeViewHolder holder = new ThemeViewHolder(view);
        return holder;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView themeImage;
        public final ImageView selectImage;
        public final ImageView lockImage;
        public final ConstraintLayout mainView;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            View child = itemView.findViewById(R.id.theme_img);
            // Throws if the row layout lacks this ID, so the holder's views are never null.
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.theme_img)");
            this.themeImage = (ImageView) child;
            child = itemView.findViewById(R.id.theme_select_img);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.theme_select_img)");
            this.selectImage = (ImageView) child;
            child = itemView.findViewById(R.id.waterSortThemeLockIC);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.waterSortThemeLockIC)");
            this.lockImage = (ImageView) child;
            child = itemView.findViewById(R.id.mode_item_main_view);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.mode_item_main_view)");
            this.mainView = (ConstraintLayout) child;
        }
    }
}
