package app.board;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;

import java.util.concurrent.CopyOnWriteArrayList;

import viewmodel.GameViewModel;

public final class GameBoard {
    public final Context context;
    /**
     * Copy-on-write, so iterating during draw never sees a concurrent modification; each add or
     * remove copies the whole list.
     */
    public final CopyOnWriteArrayList<TubeShape> shapes = new CopyOnWriteArrayList<>();

    public TubeShape[][] grid;
    public RectF bounds;
    public int capacity;
    public float cellGap;
    public float cellWidth, cellHeight;
    public float scale = 1.0f;

    public String hint1 = "hintMessage1";
    public String hint2 = "hintMessage2";
    public String hint3 = "hintMessage3";

    public GameBoard(Context context, GameViewModel viewModel) {
        this.context = context;
    }

    public final void resetColors() {
        // Throws if grid is still null or any cell is null; every cell is repainted black, and
        // counts and other state stay as they are.
        for (TubeShape[] row : grid) {
            for (TubeShape cell : row) {
                cell.color = Color.BLACK;
            }
        }
    }
}
