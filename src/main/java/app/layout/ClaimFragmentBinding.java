package app.layout;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_water_sort_claim (app.ads2.ClaimFragment): the reward image, the rotating
 * shine behind it, skip, the reward text and the claim button.
 */
public final class ClaimFragmentBinding {
    /**
     * The root that getRoot returns. The root field below is a separate parameter, and both are
     * stored exactly as passed.
     */
    public final ConstraintLayout rootView;
    public final ImageView claimFragImageView;
    public final ImageView claimFragRotation;
    public final TextView claimFragSkip;
    public final TextView claimFragStatus;
    public final AppCompatButton claimfragClaim;
    public final ConstraintLayout root;

    /**
     * Stores the views as given, with no null or type checks. The caller must have resolved every
     * id before calling.
     */
    public ClaimFragmentBinding(ConstraintLayout rootView, ImageView claimFragImageView, ImageView claimFragRotation,
                                TextView claimFragSkip, TextView claimFragStatus, AppCompatButton claimfragClaim,
                                ConstraintLayout root) {
        this.rootView = rootView;
        this.claimFragImageView = claimFragImageView;
        this.claimFragRotation = claimFragRotation;
        this.claimFragSkip = claimFragSkip;
        this.claimFragStatus = claimFragStatus;
        this.claimfragClaim = claimfragClaim;
        this.root = root;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Notes which ad format an ad client is created for (ads/client creators). */
    public static void recordAdFormat(Context context, String format) {
        // Only writes a debug log line under tag AdFormat. Nothing is stored, so repeated calls
        // have no effect beyond the log.
        Log.d("AdFormat", "create " + format);
    }

    /** Notes which ad format an ad loader is checked for (ads/client loaders). */
    public static void checkAdType(Context context, String format) {
        // Same tag as recordAdFormat. The "check" prefix is what tells the two kinds of entry
        // apart in the log.
        Log.d("AdFormat", "check " + format);
    }
}
