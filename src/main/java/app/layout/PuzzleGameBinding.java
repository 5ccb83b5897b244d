package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import bls.merge.numbers.puzzle.games.R;

/**
 * Binding for the 2248 home card (fragment_puzzle_game): name, best merge and a rotating icon.
 */
public final class PuzzleGameBinding {
    public final ConstraintLayout root;
    public final TextView gameName;
    public final TextView scoreText;
    public final ImageView animationView;

    private PuzzleGameBinding(ConstraintLayout root, TextView gameName, TextView scoreText,
                              ImageView animationView) {
        this.root = root;
        this.gameName = gameName;
        this.scoreText = scoreText;
        this.animationView = animationView;
    }

    public static PuzzleGameBinding inflate(LayoutInflater inflater) {
        // The parent is null, so the root's XML layout_ params are not applied until the caller
        // adds the view to a container.
        View view = inflater.inflate(R.layout.fragment_puzzle_game, null, false);
        // id always holds the id being looked up, so the single throw below names the first one
        // missing. For example, if scoreText is absent, the message names R.id.scoreText.
        int id = R.id.gameName;
        TextView gameName = ViewBindings.findChildViewById(view, id);
        if (gameName != null) {
            id = R.id.scoreText;
            TextView scoreText = ViewBindings.findChildViewById(view, id);
            if (scoreText != null) {
                id = R.id.animationView;
                ImageView animationView = ViewBindings.findChildViewById(view, id);
                if (animationView != null) {
                    // The cast throws ClassCastException if the layout's root is not a
                    // ConstraintLayout.
                    return new PuzzleGameBinding((ConstraintLayout) view, gameName, scoreText, animationView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
