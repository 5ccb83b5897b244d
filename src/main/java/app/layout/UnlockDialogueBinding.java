package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import bls.merge.numbers.puzzle.games.R;

/**
 * Binding of fragment_unlock_dialogue (app.rating.UnlockDialogue): the title, the pager of number
 * tiles with its rotating highlight, the jewel reward label, the claim button (unlockclaim, also
 * claimButton), the watch button and the close button.
 */
public final class UnlockDialogueBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final ViewPager2 unlockViewPager;
    public final View animationView;
    public final View materialCardView2;
    public final TextView addJewel;
    public final AppCompatButton unlockclaim;
    public final AppCompatButton claimButton;
    public final AppCompatButton watchButton;
    public final ImageView unlockCloseButton;

    private UnlockDialogueBinding(View view) {
        root = (ConstraintLayout) view;
        titleText = need(view, R.id.titleText);
        unlockViewPager = need(view, R.id.unlockViewPager);
        animationView = need(view, R.id.animationView);
        materialCardView2 = need(view, R.id.materialCardView2);
        addJewel = need(view, R.id.addJewel);
        unlockclaim = need(view, R.id.unlockclaim);
        // claimButton is the same button as unlockclaim. A click listener set through one replaces
        // the one set through the other.
        claimButton = unlockclaim;
        watchButton = need(view, R.id.watchButton);
        unlockCloseButton = need(view, R.id.unlockCloseButton);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T need(View root, int id) {
        // View.findViewById also matches the root itself and searches the whole subtree below it.
        View v = root.findViewById(id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The cast is unchecked because of erasure. A view of the wrong type fails at the typed
        // field assignment in the constructor.
        return (T) v;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static UnlockDialogueBinding inflate(LayoutInflater inflater) {
        // The parent is null, so the root's XML layout params wait until the dialog places the
        // view. The root cast requires a ConstraintLayout.
        return new UnlockDialogueBinding(inflater.inflate(R.layout.fragment_unlock_dialogue, null, false));
    }
}
