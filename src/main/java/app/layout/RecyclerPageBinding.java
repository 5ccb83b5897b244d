package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_water_puzzle_theme and fragment_water_puzzle_bottles (the two pages of the
 * water-sort theme picker): the root and its grid. The first build folded this binding into
 * ItemListHolder and AdapterInstantiator, classes of unrelated libraries.
 */
public final class RecyclerPageBinding {
    public final ConstraintLayout root;
    /**
     * root and rootView are separate parameters. Nothing here requires them to be the same view.
     */
    public final ConstraintLayout rootView;
    public final RecyclerView items;

    /**
     * Stored as passed. The two ConstraintLayout arguments swap silently if reordered.
     */
    public RecyclerPageBinding(ConstraintLayout root, ConstraintLayout rootView, RecyclerView items) {
        this.root = root;
        this.rootView = rootView;
        this.items = items;
    }
}
