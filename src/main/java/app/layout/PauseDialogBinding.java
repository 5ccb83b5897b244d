package app.layout;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of fragment_paused_dialogue (app.rating.PauseDialogFragment): the ad button, the continue,
 * home and refresh sub-buttons, the sound and vibration toggles and the close button.
 */
public final class PauseDialogBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton adView;
    /**
     * cont, home and refresh are each a whole SubButtonBinding rather than a single view.
     */
    public final SubButtonBinding cont;
    public final SubButtonBinding home;
    public final SubButtonBinding refresh;
    public final AppCompatImageButton sound;
    public final AppCompatImageButton vibration;
    public final ImageView close;

    /**
     * Stored as passed, with no checks. sound and vibration share a type and swap silently if
     * their arguments are reordered.
     */
    public PauseDialogBinding(ConstraintLayout root, AppCompatImageButton adView, SubButtonBinding cont,
                              SubButtonBinding home, SubButtonBinding refresh, AppCompatImageButton sound,
                              AppCompatImageButton vibration, ImageView close) {
        this.root = root;
        this.adView = adView;
        this.cont = cont;
        this.home = home;
        this.refresh = refresh;
        this.sound = sound;
        this.vibration = vibration;
        this.close = close;
    }
}
