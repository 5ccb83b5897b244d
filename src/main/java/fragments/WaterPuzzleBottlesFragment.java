/*
 * Shows the bottle choices in a three-column grid. onCreateView inflates the page and keeps a
 * RecyclerPageBinding. onViewCreated builds nine ModeItem entries, applies the unlock and
 * selection indexes stored in default SharedPreferences, and hands the list to a BottleAdapter.
 * onViewCreated needs onCreateView to have set binding first.
 */
package fragments;

import app.flow.ViewFinder;

import kotlin.jvm.internal.Intrinsics;

import modeselect.BottleAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.layout.RecyclerPageBinding;

import model.ModeItem;

public final class WaterPuzzleBottlesFragment extends Fragment {

    public RecyclerPageBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with no parent and attachToRoot false; the fragment framework attaches the
        // returned view.
        View inflate = inflater.inflate(bls.merge.numbers.puzzle.games.R.layout.fragment_water_puzzle_bottles, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        int i = bls.merge.numbers.puzzle.games.R.id.waterPuzzleBottleRecycler;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, i);
        if (recyclerView != null) {
            this.binding = new RecyclerPageBinding(constraintLayout, constraintLayout, recyclerView);
            ConstraintLayout root = (ConstraintLayout) this.binding.root;
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }
        // Reached only when the recycler id is absent from the layout; the exception names that
        // id's resource.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        RecyclerPageBinding holder = this.binding;
        if (holder != null) {
            RecyclerView recyclerView = holder.items;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.waterPuzzleBottleRecycler");
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
            ArrayList arrayList = new ArrayList();
            // Six bottle drawables fill positions 0 to 5 and three home_bg_ic entries fill 6 to 8.
            // The stored indexes below address these positions.
            arrayList.add(new ModeItem(bls.merge.numbers.puzzle.games.R.drawable.bottle0_shape_ic_pic, false, false, true));
            arrayList.add(new ModeItem(bls.merge.numbers.puzzle.games.R.drawable.bottle1_shape_ic, false, true, true));
            arrayList.add(new ModeItem(bls.merge.numbers.puzzle.games.R.drawable.bottle2_shape_ic_pic, false, true, true));
            arrayList.add(new ModeItem(bls.merge.numbers.puzzle.games.R.drawable.bottle3_shape_ic_pic, false, true, true));
            arrayList.add(new ModeItem(bls.merge.numbers.puzzle.games.R.drawable.bottle4_shape_ic_pic, false, true, true));
            arrayList.add(new ModeItem(bls.merge.numbers.puzzle.games.R.drawable.bottle5_shape_ic_pic, false, true, true));
            arrayList.add(new ModeItem(bls.merge.numbers.puzzle.games.R.drawable.home_bg_ic));
            arrayList.add(new ModeItem(bls.merge.numbers.puzzle.games.R.drawable.home_bg_ic));
            arrayList.add(new ModeItem(bls.merge.numbers.puzzle.games.R.drawable.home_bg_ic));
            Context context = getContext();
            if (context != null) {
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(appContext)");
                String unlockKey = getString(bls.merge.numbers.puzzle.games.R.string.unlock_bottles_index_key);
                Intrinsics.checkNotNullExpressionValue(unlockKey, "getString(R.string.unlock_bottles_index_key)");
                int index = 0;
                // Stored position of the highest unlocked bottle, 0 when unset.
                final int j = defaultSharedPreferences.getInt(unlockKey, index);
                // Unlocks positions 0 through j inclusive. For example, j = 2 clears locked on
                // items 0, 1 and 2, and an unset key leaves only item 0 unlocked. A negative j
                // skips the loop, and a j of 9 or more makes get throw IndexOutOfBoundsException.
                if (index <= j) {
                    while (true) {
                        ((ModeItem) arrayList.get(index)).locked = false;
                        if (index == j) break;
                        index++;
                    }
                }
                SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(context);
                Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences2, "getDefaultSharedPreferences(appContext)");
                String selectedKey = getString(bls.merge.numbers.puzzle.games.R.string.bottle_index_key);
                Intrinsics.checkNotNullExpressionValue(selectedKey, "getString(R.string.bottle_index_key)");
                // The stored selection is a zero-based position that defaults to 0. A value
                // outside 0 to 8 makes get throw.
                final int i2 = 0;
                ((ModeItem) arrayList.get(defaultSharedPreferences2.getInt(selectedKey, i2))).selected = true;
            }
            Context ctx = requireContext();
            // The list is handed over after its flags are set, so the adapter starts with the
            // stored unlock and selection state.
            recyclerView.setAdapter(new BottleAdapter(ctx, arrayList));
            return;
        }
        // Reached when binding is null because onCreateView did not complete. The helper throws,
        // and the throw null only satisfies the compiler.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
