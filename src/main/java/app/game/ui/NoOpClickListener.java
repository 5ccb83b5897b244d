/*
 * Click listener whose handler only reads a constant, so clicks have no visible effect.
 */
package app.game.ui;

import android.view.View;

/**
 * Click listener that does nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        int i = LorleLorGameFragment.INITIAL_STATE;
    }
}
