package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Header of the profile page (the mainProfileview include): avatar, name and country.
 */
public final class ProfileHeaderBinding {
    public final View backGradient;
    /**
     * countryImg is typed as a TextView, so only TextView members are available on it.
     */
    public final TextView countryImg;
    public final TextView countryText;
    public final ConstraintLayout countryTextView;
    public final ImageView editImg;
    public final ImageView pVImage;
    public final ConstraintLayout pVImageView;
    public final TextView pVText;
    public final ConstraintLayout pVTextView;

    /**
     * Stored as passed, with no checks. Same-typed parameters, such as the three ConstraintLayouts
     * or the three TextViews, swap silently if their argument order changes.
     */
    public ProfileHeaderBinding(View backGradient, TextView countryImg, TextView countryText,
                                ConstraintLayout countryTextView, ImageView editImg, ImageView pVImage,
                                ConstraintLayout pVImageView, TextView pVText, ConstraintLayout pVTextView) {
        this.backGradient = backGradient;
        this.countryImg = countryImg;
        this.countryText = countryText;
        this.countryTextView = countryTextView;
        this.editImg = editImg;
        this.pVImage = pVImage;
        this.pVImageView = pVImageView;
        this.pVText = pVText;
        this.pVTextView = pVTextView;
    }
}
