/*
 * Kotlin one-argument callback that switches the game fragment between its playing screen and a
 * placeholder. A true value shows the board, input panel, header, timer, action and control views,
 * counter container, menu button and level text, and hides the placeholder. False does the
 * reverse. Only the true branch also rewrites the stored hint count through the persistence view
 * model.
 */
package app.game.ui;

import android.view.View;
import app.layout.LorleLorBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContentVisibilityToggle extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final LorleLorGameFragment fragment;

    public ContentVisibilityToggle(LorleLorGameFragment lorleLorGameFragment) {
        super(1);
        this.fragment = lorleLorGameFragment;
    }

    @Override
    public final Unit invoke(Boolean value) {
        // A null value fails this check and throws a NullPointerException naming the parameter
        // "it", before any view is touched.
        Intrinsics.checkNotNullExpressionValue(value, "it");
        boolean visible = value;

        LorleLorGameFragment lorleLorGameFragment = fragment;
        // Both branches set the same ten views, so after either call the placeholder is always in
        // the opposite state to the other nine.
        if (visible) {
            LorleLorBinding lorleLorBinding = lorleLorGameFragment.binding;
            lorleLorBinding.boardView.setVisibility(View.VISIBLE);
            LorleLorBinding lorleLorBinding2 = lorleLorGameFragment.binding;
            lorleLorBinding2.inputPanel.setVisibility(View.VISIBLE);
            LorleLorBinding lorleLorBinding3 = lorleLorGameFragment.binding;
            lorleLorBinding3.headerView.setVisibility(View.VISIBLE);
            LorleLorBinding lorleLorBinding4 = lorleLorGameFragment.binding;
            lorleLorBinding4.timerView.setVisibility(View.VISIBLE);
            LorleLorBinding lorleLorBinding5 = lorleLorGameFragment.binding;
            lorleLorBinding5.actionsView.setVisibility(View.VISIBLE);
            LorleLorBinding lorleLorBinding6 = lorleLorGameFragment.binding;
            lorleLorBinding6.controlsView.setVisibility(View.VISIBLE);
            LorleLorBinding lorleLorBinding7 = lorleLorGameFragment.binding;
            lorleLorBinding7.counterLayout.counterContainer.setVisibility(View.VISIBLE);
            LorleLorBinding lorleLorBinding8 = lorleLorGameFragment.binding;
            lorleLorBinding8.menuButton.setVisibility(View.VISIBLE);
            LorleLorBinding lorleLorBinding9 = lorleLorGameFragment.binding;
            lorleLorBinding9.levelTextView.setVisibility(View.VISIBLE);
            LorleLorBinding lorleLorBinding10 = lorleLorGameFragment.binding;
            lorleLorBinding10.placeholderView.setVisibility(View.INVISIBLE);

            // Reads the hint count kept in shared preferences under the view model's hintKey,
            // using 0 when the key is absent, and hands it to saveHint. The saved value is
            // refreshed each time the content is shown.
            lorleLorGameFragment.getPersistenceViewModel().saveHint(lorleLorGameFragment.getSharedPreferences().getInt(lorleLorGameFragment.getPersistenceViewModel().hintKey, 0));
        }
        else {
            LorleLorBinding lorleLorBinding = lorleLorGameFragment.binding;
            // Hiding uses INVISIBLE rather than GONE, so each view keeps its space in the layout
            // and toggling does not shift the views that stay shown.
            lorleLorBinding.boardView.setVisibility(View.INVISIBLE);
            LorleLorBinding lorleLorBinding2 = lorleLorGameFragment.binding;
            lorleLorBinding2.inputPanel.setVisibility(View.INVISIBLE);
            LorleLorBinding lorleLorBinding3 = lorleLorGameFragment.binding;
            lorleLorBinding3.headerView.setVisibility(View.INVISIBLE);
            LorleLorBinding lorleLorBinding4 = lorleLorGameFragment.binding;
            lorleLorBinding4.timerView.setVisibility(View.INVISIBLE);
            LorleLorBinding lorleLorBinding5 = lorleLorGameFragment.binding;
            lorleLorBinding5.actionsView.setVisibility(View.INVISIBLE);
            LorleLorBinding lorleLorBinding6 = lorleLorGameFragment.binding;
            lorleLorBinding6.controlsView.setVisibility(View.INVISIBLE);
            LorleLorBinding lorleLorBinding7 = lorleLorGameFragment.binding;
            lorleLorBinding7.menuButton.setVisibility(View.INVISIBLE);
            LorleLorBinding lorleLorBinding8 = lorleLorGameFragment.binding;
            lorleLorBinding8.counterLayout.counterContainer.setVisibility(View.INVISIBLE);
            LorleLorBinding lorleLorBinding9 = lorleLorGameFragment.binding;
            lorleLorBinding9.levelTextView.setVisibility(View.INVISIBLE);
            LorleLorBinding lorleLorBinding10 = lorleLorGameFragment.binding;
            lorleLorBinding10.placeholderView.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
