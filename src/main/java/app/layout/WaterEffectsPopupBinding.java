package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.flow.ViewFinder;
import bls.merge.numbers.puzzle.games.R;

/**
 * The water-sort effects popup: the tube-top toggle and the vibration toggle.
 */
public final class WaterEffectsPopupBinding {
    public final LinearLayout root;
    public final ImageView toggleIcon;
    public final ImageView toggleImage;

    public WaterEffectsPopupBinding(LinearLayout root, ImageView toggleIcon, ImageView toggleImage) {
        this.root = root;
        this.toggleIcon = toggleIcon;
        this.toggleImage = toggleImage;
    }

    public static WaterEffectsPopupBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pop_up_water_effects, null, false);
        ImageView toggleIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.toggleIcon);
        // Both views are looked up before the check, so one test covers either of them being
        // missing.
        ImageView toggleImage = (ImageView) ViewFinder.findChildViewById(view, R.id.toggleImage);
        if (toggleIcon == null || toggleImage == null) {
            // When both are missing, only toggleIcon is reported.
            int missing = toggleIcon == null ? R.id.toggleIcon : R.id.toggleImage;
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missing)));
        }
        // The cast throws ClassCastException if the popup's root is not a LinearLayout.
        return new WaterEffectsPopupBinding((LinearLayout) view, toggleIcon, toggleImage);
    }
}
