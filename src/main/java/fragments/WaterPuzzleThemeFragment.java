/*
 * Same page structure as the bottle picker, but for nine themes. Items come from
 * AppUtilsKt.getThemeDrawable for theme numbers 1 to 9. The stored values are read differently
 * here: one is an unlock count and the other a one-based selection.
 */
package fragments;

import app.flow.ViewFinder;

import kotlin.jvm.internal.Intrinsics;

import modeselect.ThemeAdapter;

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

import app.promo.AppUtilsKt;

public final class WaterPuzzleThemeFragment extends Fragment {
    public RecyclerPageBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(bls.merge.numbers.puzzle.games.R.layout.fragment_water_puzzle_theme, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        int i = bls.merge.numbers.puzzle.games.R.id.waterPuzzleThemeRecycler;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, i);
        if (recyclerView != null) {
            // The layout root fills both root arguments of the binding and is also the view the
            // fragment returns.
            this.binding = new RecyclerPageBinding(constraintLayout, constraintLayout, recyclerView);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
            return constraintLayout;
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        RecyclerPageBinding holder = this.binding;
        if (holder != null) {
            RecyclerView recyclerView = holder.items;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.waterPuzzleThemeRecycler");
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
            ArrayList arrayList = new ArrayList();
            // List position p holds theme number p + 1, which is why the selection read below
            // subtracts 1.
            int themeDrawable = AppUtilsKt.getThemeDrawable(1);
            arrayList.add(new ModeItem(themeDrawable));
            arrayList.add(new ModeItem(AppUtilsKt.getThemeDrawable(2)));
            arrayList.add(new ModeItem(AppUtilsKt.getThemeDrawable(3)));
            arrayList.add(new ModeItem(AppUtilsKt.getThemeDrawable(4)));
            arrayList.add(new ModeItem(AppUtilsKt.getThemeDrawable(5)));
            arrayList.add(new ModeItem(AppUtilsKt.getThemeDrawable(6)));
            arrayList.add(new ModeItem(AppUtilsKt.getThemeDrawable(7)));
            arrayList.add(new ModeItem(AppUtilsKt.getThemeDrawable(8)));
            arrayList.add(new ModeItem(AppUtilsKt.getThemeDrawable(9)));
            Context context = getContext();
            if (context != null) {
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(appContext)");
                String unlockKey = getString(bls.merge.numbers.puzzle.games.R.string.unlock_theme_index_key);
                Intrinsics.checkNotNullExpressionValue(unlockKey, "getString(R.string.unlock_theme_index_key)");
                // Count of unlocked themes, defaulting to 1. Unlike the bottle page, the bound is
                // exclusive: a stored 3 unlocks positions 0, 1 and 2. A value above 9 makes get
                // throw, and 0 or less unlocks nothing.
                int i = defaultSharedPreferences.getInt(unlockKey, 1);
                for (int i2 = 0; i2 < i; i2++) {
                    ((ModeItem) arrayList.get(i2)).locked = false;
                }
                SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(context);
                Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences2, "getDefaultSharedPreferences(appContext)");
                String selectedKey = getString(bls.merge.numbers.puzzle.games.R.string.theme_index_key);
                // The stored theme number is one-based with a default of 1, so 1 selects position
                // 0. A stored 0 gives -1, and get throws.
                Intrinsics.checkNotNullExpressionValue(selectedKey, "getString(R.string.theme_index_key)");
                ((ModeItem) arrayList.get(defaultSharedPreferences2.getInt(selectedKey, 1) - 1)).selected = true;
            }
            Context requireContext = requireContext();
            // Set after the flags are applied, so ThemeAdapter sees the stored state from the
            // start.
            recyclerView.setAdapter(new ThemeAdapter(requireContext, arrayList));
            return;
        }
        // Reached only if onCreateView did not set binding.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
