/*
 * Shows a list of ModeItem entries as bottle choices in a RecyclerView. Each row is drawn from
 * mode_items_layout with an image, a selection mark and a lock mark. Binding attaches a
 * BottleItemClickListener that holds the item, this adapter and the row position. That listener
 * changes the selected flags in the same list this adapter keeps and then asks for a full rebind.
 * AppPreferences is built lazily through BottleViewModelProvider the first time viewModel is read.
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

public final class BottleAdapter extends RecyclerView.Adapter {
    /**
     * Lazy holder of an AppPreferences; getValue creates it once from context and returns the same
     * instance afterward.
     */
    public final Lazy viewModel;
    /**
     * The constructor keeps the list it is passed, not a copy, so changes made by the caller or
     * the click listener show up on the next bind.
     */
    public final List<ModeItem> items;
    public final Context context;

    public BottleAdapter(Context context, ArrayList items) {

        this.context = context;
        this.items = items;
        viewModel = LazyKt.lazy(new BottleViewModelProvider(this));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BottleViewHolder holder = (BottleViewHolder) viewHolder;
        List items = this.items;
        ModeItem itemsViewModel = (ModeItem) items.get(position);
        // A new listener is made on each bind because it captures this position; when a holder is
        // reused for another row, the new listener replaces the old one.
        View.OnClickListener clickListener = new BottleItemClickListener(itemsViewModel, this, position);
        holder.mainView.setOnClickListener(clickListener);

        // fitCenter is switched on here, and otherwise the layout's own padding and scale type are
        // restored, so a recycled holder does not keep them from an earlier item.
        if (this.items.get(position).fitCenter) {
            // setPadding takes pixels, so the insets are 15 on the left and right and 70 on the
            // top and bottom, whatever the screen density.
            holder.themeImage.setPadding(15, 70, 15, 70);
            holder.themeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.themeImage.setPadding(holder.defaultPadding[0], holder.defaultPadding[1],
                    holder.defaultPadding[2], holder.defaultPadding[3]);
            holder.themeImage.setScaleType(holder.defaultScaleType);
        }

        holder.themeImage.setImageResource(itemsViewModel.imageRes);

        // GONE removes the mark from the layout rather than only hiding it, and both branches run
        // on every bind so a recycled row never keeps an earlier item's mark.
        if (itemsViewModel.selected) {
            holder.selectImage.setVisibility(View.VISIBLE);
        } else {
            holder.selectImage.setVisibility(View.GONE);
        }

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
        BottleViewHolder holder = new BottleViewHolder(view);
        return holder;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public static final class BottleViewHolder extends RecyclerView.ViewHolder {
        public final ImageView themeImage;
        public final ImageView selectImage;
        public final ImageView lockImage;
        public final ConstraintLayout mainView;
        /**
         * Read in the constructor, before any bind changes the image, so these hold the layout's
         * own padding (in left, top, right, bottom order) and its scale type for the non-fitCenter
         * branch to restore.
         */
        private final int[] defaultPadding;
        private final ImageView.ScaleType defaultScaleType;

        public BottleViewHolder(View itemView) {
            super(itemView);

            View child = itemView.findViewById(R.id.theme_img);

            // Each lookup throws if the row layout lacks the ID, so a holder is never built with a
            // null view.
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.theme_img)");
            this.themeImage = (ImageView) child;
            this.defaultPadding = new int[]{themeImage.getPaddingLeft(), themeImage.getPaddingTop(),
                    themeImage.getPaddingRight(), themeImage.getPaddingBottom()};
            this.defaultScaleType = themeImage.getScaleType();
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
