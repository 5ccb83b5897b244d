/*
 * Turns a compound button being checked into a tab change on a StatsFragment; unchecking does
 * nothing.
 */
package app.stats;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

/**
 * kind 0 treats delegate as a StatsFragment and selects tab 2 on check.
 */
public final class ChipCheckDelegate implements OnCheckedChangeListener {

    public final Object delegate;
    public final int kind;

    public ChipCheckDelegate(
            final int kind,
            final Object delegate
    ) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Any kind other than 0 matches no case, so the event is ignored.
        switch (kind) {

            case 0x00: {

                // The cast runs on every kind-0 event, even when unchecked, so delegate must be a
                // StatsFragment or a ClassCastException follows.
                final StatsFragment fragment = (StatsFragment) this.delegate;

                if (isChecked) {
                    fragment.selectTab(0x02);
                }
                break;
            }
        }
    }
}
