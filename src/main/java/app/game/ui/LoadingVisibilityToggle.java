/*
 * Kotlin one-argument callback that swaps the game fragment between a loading view and its main
 * content. When loading, the loading view is shown and the header, board, input panel, footer,
 * action and control views are hidden. When not loading, each of those is reversed and the stored
 * hint count is saved again.
 */
package app.game.ui;

import android.view.View;
import app.layout.LorleLorBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadingVisibilityToggle extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final LorleLorGameFragment fragment;

    public LoadingVisibilityToggle(LorleLorGameFragment lorleLorGameFragment) {
        super(1);
        this.fragment = lorleLorGameFragment;
    }

    @Override
    public final Unit invoke(Boolean bool) {
        // A null value changes nothing, and the call still returns Unit.
        if (bool != null) {
            boolean isLoading = bool;

            LorleLorGameFragment lorleLorGameFragment = fragment;
            if (isLoading) {
                LorleLorBinding lorleLorBinding = lorleLorGameFragment.binding;
                lorleLorBinding.loadingView.setVisibility(View.VISIBLE);
                LorleLorBinding lorleLorBinding2 = lorleLorGameFragment.binding;
                // Hidden views use INVISIBLE, so they keep their layout space and the screen does
                // not reflow when loading ends.
                lorleLorBinding2.headerView.setVisibility(View.INVISIBLE);
                LorleLorBinding lorleLorBinding3 = lorleLorGameFragment.binding;
                lorleLorBinding3.boardView.setVisibility(View.INVISIBLE);
                LorleLorBinding lorleLorBinding4 = lorleLorGameFragment.binding;
                lorleLorBinding4.inputPanel.setVisibility(View.INVISIBLE);
                LorleLorBinding lorleLorBinding5 = lorleLorGameFragment.binding;
                lorleLorBinding5.footerView.setVisibility(View.INVISIBLE);
                LorleLorBinding lorleLorBinding6 = lorleLorGameFragment.binding;
                lorleLorBinding6.actionsView.setVisibility(View.INVISIBLE);
                LorleLorBinding lorleLorBinding7 = lorleLorGameFragment.binding;
                lorleLorBinding7.controlsView.setVisibility(View.INVISIBLE);
            }
            else {
                // When not loading, the loading view is hidden and the same six views are made
                // visible again.
                LorleLorBinding lorleLorBinding = lorleLorGameFragment.binding;
                lorleLorBinding.loadingView.setVisibility(View.INVISIBLE);
                LorleLorBinding lorleLorBinding2 = lorleLorGameFragment.binding;
                lorleLorBinding2.headerView.setVisibility(View.VISIBLE);
                LorleLorBinding lorleLorBinding3 = lorleLorGameFragment.binding;
                lorleLorBinding3.boardView.setVisibility(View.VISIBLE);
                LorleLorBinding lorleLorBinding4 = lorleLorGameFragment.binding;
                lorleLorBinding4.inputPanel.setVisibility(View.VISIBLE);
                LorleLorBinding lorleLorBinding5 = lorleLorGameFragment.binding;
                lorleLorBinding5.footerView.setVisibility(View.VISIBLE);
                LorleLorBinding lorleLorBinding6 = lorleLorGameFragment.binding;
                lorleLorBinding6.actionsView.setVisibility(View.VISIBLE);
                LorleLorBinding lorleLorBinding7 = lorleLorGameFragment.binding;
                lorleLorBinding7.controlsView.setVisibility(View.VISIBLE);

                // Reads the hint count from shared preferences under hintKey, defaulting to 0, and
                // passes it to saveHint. This runs on every non-loading update, not only the
                // first.
                lorleLorGameFragment.getPersistenceViewModel().saveHint(lorleLorGameFragment.getSharedPreferences().getInt(lorleLorGameFragment.getPersistenceViewModel().hintKey, 0));
            }
        }
        return Unit.INSTANCE;
    }
}
