package app.stats;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import androidx.fragment.app.Fragment;

import app.mode.WaterModeFragment;

/**
 * Selects index 1 of the fragment once the button gets checked.
 */
public final class ShowFragmentOnCheckListener implements OnCheckedChangeListener {

    public final Fragment fragment;

    public final int kind;

    /**
     * Sole constructor of this class
     *
     * @param kind     0 for a StatsFragment, otherwise a WaterModeFragment
     * @param fragment an occurrence of fragment
     */
    public ShowFragmentOnCheckListener(
            final int kind,
            final Fragment fragment
    ) {
        this.fragment = fragment;
        this.kind     = kind;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // kind decides the cast, which runs before isChecked is tested. A fragment of the other
        // type throws ClassCastException on any change, checked or not.
        switch (kind) {
            case 0x00: {
                final StatsFragment fragment = (StatsFragment) this.fragment;
                // Unchecking does nothing; only becoming checked selects index 1.
                if(isChecked) {
                    fragment.selectTab(0x01);
                }
                break;
            }
            default: {
                final WaterModeFragment fragment = (WaterModeFragment) this.fragment;
                if(isChecked) {
                    fragment.selectPage(0x01);
                }
                break;
            }
        }
    }
}
