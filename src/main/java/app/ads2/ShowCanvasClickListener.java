/*
 * Click handler that first tries to apply the host's next reward and stores the result in the
 * shared reference. Only when no reward is returned does it replace the host fragment with a new
 * WaterSortFragment, passing the fromGame flag as an argument.
 */
package app.ads2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import bls.merge.numbers.puzzle.games.R;

public final class ShowCanvasClickListener implements View.OnClickListener {
    public final ObjectRef elementMap;
    public final ClaimFragment host;
    public final boolean fromGame;

    public ShowCanvasClickListener(ObjectRef elementMap, ClaimFragment host, boolean fromGame) {
        this.elementMap = elementMap;
        this.host = host;
        this.fromGame = fromGame;
    }

    @Override
    public final void onClick(View it) {
        int defaultState = ClaimFragment.DEFAULT_STATE;
        ObjectRef elementMap = this.elementMap;
        Intrinsics.checkNotNullParameter(elementMap, "$elementMap");
        ClaimFragment host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        // The reference is overwritten on every click, including with null, before the navigation
        // test.
        if ((elementMap.element = host.applyNextReward()) == null) {
            FragmentActivity activity = host.getActivity();
            // Without an attached activity, the click does nothing further.
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Fragment waterSortFragment = new WaterSortFragment();
                    Bundle arguments = new Bundle();
                    // The new fragment reads this flag under exactly this key.
                    arguments.putBoolean("intersatialGameAd", fromGame);
                    waterSortFragment.setArguments(arguments);
                    // Replaces whatever fragment the container with the host's id holds.
                    transaction.replace(host.getId(), waterSortFragment);
                    transaction.commit();
                }
            }
        }
    }
}
