/*
 * Binds a store item card from the jewelText title, the priceText label, the store_item_img image
 * and the top_left_icon tag, with the card's root as the container. Each child is required, and
 * the first one missing is named in a NullPointerException.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.flow.ViewFinder;

import bls.merge.numbers.puzzle.games.R;

public final class StoreItemCardBinding {

    public final TextView titleText;

    public final TextView priceText;
    public final ImageView itemImage;

    public final ConstraintLayout container;
    public final ImageView tagImage;

    /**
     * maskView is the store_item_img view and is stored as itemImage.
     */
    public StoreItemCardBinding(ImageView maskView, ImageView tagImage,
                                TextView titleField, TextView priceField, ConstraintLayout innerContainer) {
        this.titleText = titleField;
        this.priceText = priceField;
        this.itemImage = maskView;
        this.container = innerContainer;
        this.tagImage = tagImage;
    }

    /**
     * Lookups run in the order title, price, item image, tag. The root is cast to ConstraintLayout
     * only after the first three lookups have succeeded.
     */
    public static StoreItemCardBinding bind(View sourceView) {
        int tombstoneId = R.id.jewelText;
        TextView titleView = (TextView) ViewFinder.findChildViewById(sourceView, R.id.jewelText);
        if (titleView != null) {
            tombstoneId = R.id.priceText;
            TextView priceView = (TextView) ViewFinder.findChildViewById(sourceView, R.id.priceText);
            if (priceView != null) {
                tombstoneId = R.id.store_item_img;
                ImageView maskView = (ImageView) ViewFinder.findChildViewById(sourceView, R.id.store_item_img);
                if (maskView != null) {
                    ConstraintLayout innerContainer = (ConstraintLayout) sourceView;
                    tombstoneId = R.id.top_left_icon;
                    ImageView tagImage = (ImageView) ViewFinder.findChildViewById(sourceView, R.id.top_left_icon);
                    if (tagImage != null) {
                        return new StoreItemCardBinding(maskView, tagImage, titleView, priceView, innerContainer);
                    }
                }
            }
        }
        // tombstoneId holds the id of the failed lookup; for example, top_left_icon when every
        // other child exists.
        String missingId = sourceView.getResources().getResourceName(tombstoneId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
