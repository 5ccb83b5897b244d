/*
 * Binds a profile card made of a gradient background, the profile image and a dashed ring view.
 * All three are children of a MaterialCardView, which is itself stored as card. bind checks the
 * three children in order and throws a NullPointerException naming the first one missing.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;

import app.flow.ViewFinder;

import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.extra.DashAnimationView;

import com.google.android.material.card.MaterialCardView;

public final class ProfileStrokeBinding {

    public final View background;

    public final ImageView image;

    public final DashAnimationView dashedRing;

    public final MaterialCardView card;

    public ProfileStrokeBinding(View background, ImageView image,
                                DashAnimationView dashedRing, MaterialCardView card) {
        this.background = background;
        this.image = image;
        this.dashedRing = dashedRing;
        this.card = card;
    }

    /**
     * The given view must be the MaterialCardView itself, because it is cast rather than searched.
     */
    public static ProfileStrokeBinding bind(View view) {
        int viewId = R.id.p_dialogue_bg_gradient;
        View background = ViewFinder.findChildViewById(view, R.id.p_dialogue_bg_gradient);
        if (background != null) {
            viewId = R.id.profile_imagei;
            ImageView image = (ImageView) ViewFinder.findChildViewById(view, R.id.profile_imagei);
            if (image != null) {
                viewId = R.id.profile_stroke;
                DashAnimationView dashedRing = (DashAnimationView) ViewFinder.findChildViewById(view, R.id.profile_stroke);
                if (dashedRing != null) {
                    MaterialCardView card = (MaterialCardView) view;
                    return new ProfileStrokeBinding(background, image, dashedRing, card);
                }
            }
        }
        // viewId names the lookup that failed. For example, the message names profile_stroke when
        // only the dashed ring is absent.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
