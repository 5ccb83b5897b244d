/*
 * Registered on a ViewPager2, it keeps the fragment's three toggles in step with paging by mapping
 * positions 0, 1 and 2 to toggleA, toggleB and toggleC.
 */
package app.stats;

import android.widget.ToggleButton;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Checks the toggle that belongs to the selected page.
 */
public final class PagerToggleSync extends ViewPager2.OnPageChangeCallback {

    public final StatsFragment fragment;

    public PagerToggleSync(final StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(final int position) {

        ToggleButton toggle = null;
        // Positions beyond 2 leave toggle null and are ignored.
        switch (position) {
            case 0x00:
                toggle = fragment.binding.toggleA;
                break;
            case 0x01:
                toggle = fragment.binding.toggleB;
                break;
            case 0x02:
                toggle = fragment.binding.toggleC;
                break;
        }

        if (null != toggle) {
            // Only the matching toggle is set checked. If its state changes, setChecked invokes
            // that toggle's OnCheckedChangeListener.
            toggle.setChecked(true);
        }
    }
}
