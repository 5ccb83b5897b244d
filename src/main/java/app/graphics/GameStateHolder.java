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

    /**
     * Throws instead of returning null when gameViewModel was never assigned.
     */
    public final GameViewModel getGameViewModel() {
        if (gameViewModel != null) return gameViewModel;
        Intrinsics.throwUninitializedPropertyAccessException("gameViewModel");
        throw null;
    }

}
