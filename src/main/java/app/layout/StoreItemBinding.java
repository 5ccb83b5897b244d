/*
 * Binds one store item layout: title and price texts, an item image and a top-left tag image, with
 * the item view itself as the container. bind looks each child up in turn and throws a
 * NullPointerException naming the first one missing.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.flow.ViewFinder;

import bls.merge.numbers.puzzle.games.R;

public final class StoreItemBinding {

    public final TextView titleText;

    public final TextView priceText;
    public final ImageView itemImage;

    public final ConstraintLayout container;
    public final ImageView tagImage;

    /**
     * The parameter order differs from the field order: the two images come first, then the two
     * texts, then the container.
     */
    public StoreItemBinding(ImageView itemImage, ImageView tagImage,
                            TextView titleField, TextView priceField, ConstraintLayout innerContainer) {
        this.titleText = titleField;
        this.priceText = priceField;
        this.itemImage = itemImage;
        this.container = innerContainer;
        this.tagImage = tagImage;
    }

    /**
     * sourceView must be a ConstraintLayout, since it is cast to become the container.
     */
    public static StoreItemBinding bind(View sourceView) {
        // tombstoneId is updated before each lookup, so the error names the view not found; for
        // example, store_item_img when only the item image is missing.
        int tombstoneId = R.id.jewelText;
        TextView titleView = (TextView) ViewFinder.findChildViewById(sourceView, R.id.jewelText);
        if (titleView != null) {
            tombstoneId = R.id.priceText;
            TextView priceView = (TextView) ViewFinder.findChildViewById(sourceView, R.id.priceText);
            if (priceView != null) {
                tombstoneId = R.id.store_item_img;
                ImageView itemImage = (ImageView) ViewFinder.findChildViewById(sourceView, R.id.store_item_img);
                if (itemImage != null) {
                    ConstraintLayout innerContainer = (ConstraintLayout) sourceView;
                    tombstoneId = R.id.top_left_icon;
                    ImageView tagImage = (ImageView) ViewFinder.findChildViewById(sourceView, R.id.top_left_icon);
                    if (tagImage != null) {
                        return new StoreItemBinding(itemImage, tagImage, titleView, priceView, innerContainer);
                    }
                }
            }
        }
        String missingId = sourceView.getResources().getResourceName(tombstoneId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
