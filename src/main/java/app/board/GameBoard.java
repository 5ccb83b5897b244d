/*
 * Holds one board's state: a grid of TubeShape cells, a concurrent list of shapes, layout values
 * (bounds, gap, cell size, scale), a capacity, three text strings, and a tutorial step with its
 * text position. Most getters and setters below expose these same fields under a second name, so
 * both names read and write one value. resetColors walks the grid and paints each cell black, so
 * the grid must be assigned before reset is called.
 */
package app.board;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;

import java.util.concurrent.CopyOnWriteArrayList;

import viewmodel.GameViewModel;

public final class GameBoard {
    public final Context context;
    /**
     * Copy-on-write, so the list can be iterated while another thread adds or removes shapes
     * without a ConcurrentModificationException.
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

    // The tutorial's step (1 to 4) and where its text is drawn.
    public float step;
    public float textX, textY;

    // The tutorial board (animation.BoardView) and its stage task read the model by these names.
    public final TubeShape[][] getHGrid() { return grid; }
    public final TubeShape[][] getBoxes() { return grid; }
    public final void setBoxes(TubeShape[][] boxes) { grid = boxes; }
    public final CopyOnWriteArrayList<TubeShape> getHIntegerList() { return shapes; }
    public final CopyOnWriteArrayList<TubeShape> getHintBoxes() { return shapes; }
    public final RectF getHighlightRect() { return bounds; }
    public final void setHighlightRect(RectF rect) { bounds = rect; }
    public final int getHintCount() { return capacity; }
    public final void setHintCount(int count) { capacity = count; }
    public final String getTitle() { return hint1; }
    public final void setTitle(String text) { hint1 = text; }
    public final String getMessage() { return hint2; }
    public final void setMessage(String text) { hint2 = text; }
    public final String getNote() { return hint3; }
    public final void setNote(String text) { hint3 = text; }
    public final float getPadding() { return cellGap; }
    public final void setPadding(float padding) { cellGap = padding; }
    public final Context getCtx() { return context; }

    public final void reset() {
        resetColors();
    }

    public GameBoard(Context context, GameViewModel viewModel) {
        this.context = context;
    }

    /**
     * Needs grid set, with every row and cell non-null, or it throws NullPointerException; the
     * colour is changed on the existing cells in place.
     */
    public final void resetColors() {
        for (TubeShape[] row : grid) {
            for (TubeShape cell : row) {
                cell.color = Color.BLACK;
            }
        }
    }
}
