package app.graphics;

import kotlin.jvm.internal.Intrinsics;

import viewmodel.GameViewModel;

import java.util.concurrent.CopyOnWriteArrayList;

public final class GameStateHolder {

    public boolean isMoving;
    public Integer sourceTube;
    public Integer targetTube;

    public GameViewModel gameViewModel;

    /**
     * Boxed value, so it can be set to null although it starts false.
     */
    public Boolean hasWon = false;

    /**
     * Copy-on-write, so it can be iterated while moves are appended.
     */
    public final CopyOnWriteArrayList<Integer> moveHistory = new CopyOnWriteArrayList<>();

    // The 2248 board's touch state: the cell picked for a swap (-1/-1 armed, null off), break mode,
    // the unlock shrink, the columns of the last chain and a running merge.
    public Integer swapCol;
    public Integer swapRow;
    public Boolean breakMode = false;
    public boolean isUnlockShrinking;
    public java.util.ArrayList<Integer> selectedColumns = new java.util.ArrayList<>();
    public boolean isActive;

    // The tutorial board reads the swap cell, break mode and chain columns by these names.
    public final Integer getPendingAction() { return swapCol; }
    public final Integer getPendingTarget() { return swapRow; }
    public final Boolean getShowLinks() { return breakMode; }
    public final java.util.ArrayList<Integer> getSelectedIndexes() { return selectedColumns; }

    public final GameViewModel getViewModel() {
        return getGameViewModel();
    }

    public final void setViewModel(GameViewModel viewModel) {
        gameViewModel = viewModel;
    }

    /**
     * Throws instead of returning null when gameViewModel was never assigned.
     */
    public final GameViewModel getGameViewModel() {
        if (gameViewModel != null) return gameViewModel;
        Intrinsics.throwUninitializedPropertyAccessException("gameViewModel");
        throw null;
    }

}
