/*
 * Makes one profile tab the selected one when it is clicked: it records the tab's index in the
 * fragment and shows the dashed ring only on that tab's view, hiding it on the rest.
 */
package app.clicks;

import android.view.View;

import app.layout.ProfileStrokeBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TabClickListener implements View.OnClickListener {
    public final ProfileDialogueFragment fragment;
    public final int index;

    public TabClickListener(ProfileDialogueFragment fragment, int index) {
        super();
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        int defIndex = ProfileDialogueFragment.DEFAULT_INDEX;
        ProfileDialogueFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        int size = fragment.getViewList().size();

        // Every entry is visited so that an earlier selection's ring is hidden too. For size 3 and
        // index 1, rings 0 and 2 become INVISIBLE and ring 1 VISIBLE. An index at or past size
        // leaves every ring hidden and selectedIndex unchanged.
        for (int i = 0; i < size; ++i) {
            ProfileStrokeBinding stroke;
            if (i == this.index) {
                fragment.selectedIndex = this.index;
                stroke = (ProfileStrokeBinding) fragment.getViewList().get(fragment.selectedIndex);
                stroke.dashedRing.setVisibility(View.VISIBLE);
            } else {
                stroke = (ProfileStrokeBinding) fragment.getViewList().get(i);
                stroke.dashedRing.setVisibility(View.INVISIBLE);
            }
        }
    }
}
