/*
 * Abstract Android view that lays out a set of tubes, deals random colours into them, draws every
 * frame and turns taps into pours. The first onDraw with an empty tube list builds and positions
 * the tubes and fills them from the colour pool. Every frame then rebuilds each tube's outline and
 * fill paths, samples its wall points once, draws its colour slots and any hint pour, and checks
 * for completion. onTouchEvent lets only the first tube be picked up, and a tap on another tube
 * hands both tubes to the subclass's animatePour. The callback from that call records the moves in
 * the undo list and clears the pouring flag, which blocks all touches while it is set.
 */
package ralteren.game;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.random.Random;
import app.tubeview.BaseView;
import app.flow.ViewFinder;
import app.pour.HelpingPour;
import app.model.Tube;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import io.paperdb.Book;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class TubeGameView extends BaseView {
   /**
    * Holds the first canvas passed to onDraw; later frames draw on their own canvas argument, not
    * on this one.
    */
   public Canvas mCanvas;
   public int clickCount;
   /**
    * Each of these lists or helpers is created the first time it is read, through its provider
    * singleton, so the constructor allocates none of them.
    */
   public final Lazy undoList$delegate = LazyKt.lazy(UndoListProvider.INSTANCE);
   public final Lazy tubesArray$delegate = LazyKt.lazy(TubeListProvider.INSTANCE);
   public final Lazy paperDb$delegate = LazyKt.lazy(PaperBookProvider.INSTANCE);
   public final Lazy savedColorArray$delegate = LazyKt.lazy(SavedColorArrayProvider.INSTANCE);
   public final Lazy helpingPour$delegate = LazyKt.lazy(HelpingPourProvider.INSTANCE);
   public int hint = 1;

   /**
    * The tubes are built from these counts on the first draw that finds an empty tube list, so any
    * change to them must come before that draw.
    */
   public TubeGameView(Context context) {
      super(context, (AttributeSet)null);
      this.setTotalNumberOfTubes(2);
      this.setNumberOfColors(1);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      // Only the first canvas is kept; a non-null mCanvas is never replaced here.
      if (this.mCanvas == null) {
         this.mCanvas = canvas;
      }

      super.onDraw(canvas);
      // An empty tube list means the board has not been built yet, so this block runs once, and
      // again only if the list is cleared.
      if (this.getTubesArray().size() <= 0) {
         // Create the tubes and size them from the view dimensions
         ArrayList<GameTube> tubeArray = new ArrayList<>();
         int totalNumberOfTubes = this.getTotalNumberOfTubes();

         for (int index = 0; index < totalNumberOfTubes; ++index) {
            tubeArray.add(this.new GameTube());
            tubeArray.get(index).getStrokePaint();
            Tube tube = tubeArray.get(index);
            this.getTotalNumberOfTubes();
            int rows = this.getTotalRowsOfTubes() + 1;
            // Sizes are fractions of the view. Four columns give each one 0.25 of the width, with
            // 0.0625 as the left margin and 0.1875 as the tube width. The row share uses integer
            // division, so 2 tube rows (rows = 3) give 33/100 = 0.33, a 0.0825 margin and a 0.2475
            // height share.
            float columnShare = 100.0F / 4 / 100.0F;
            this.setMarginLeft(columnShare * 0.25F);
            float widthShare = columnShare - this.getMarginLeft();
            float rowShare = 100 / rows / 100.0F;
            this.setMarginTop(rowShare * 0.25F);
            float heightShare = rowShare - this.getMarginTop();
            // Example: a view 1000 px wide gives tubes 187.5 px wide.
            float width = this.getMViewWidth() * widthShare;
            float height = this.getMViewHeight() * heightShare;
            tube.width = width;
            tube.drawWidth = width;
            tube.height = height;
            tube.drawHeight = height;
            tube.index = index;
            tube.strokeWidth = 6.0F;
         }

         this.getTotalRowsOfTubes();
         this.getTotalNumberOfTubes();
         int size = tubeArray.size();
         float left = 0.0F;
         float top = 0.0F;
         float gap = 0.0F;
         int row = 0;

         // Place the tubes in rows of four, centred vertically
         for (int index = 0; index < size; ++index) {
            float width = tubeArray.get(index).width;
            // A slot is a tube plus its margin, 62.5 + 187.5 = 250 px wide in the 1000 px example.
            // The vertical margin is scaled by the tube's height, not the view's.
            float slotWidth = this.getMarginLeft() * this.getMViewWidth() + width;
            float height = tubeArray.get(index).height;
            float slotHeight = this.getMarginTop() * tubeArray.get(index).height + height;
            // Every fourth tube starts a new row. left resets to (viewWidth - 2 * slotWidth) / 3,
            // which also becomes the gap kept between tubes in that row, e.g. (1000 - 500) / 3 ≈
            // 166.7 px.
            if (index % 4 == 0) {
               int remainder = tubeArray.size() % 4;
               tubeArray.size();
               float viewWidth = this.getMViewWidth();
               float two = 2;
               left = (viewWidth - slotWidth * two) / 3.0F;
               // topOffset centres totalRowsOfTubes rows of slotHeight vertically; each new row
               // then moves top down by one more slotHeight.
               float topOffset = (this.getMViewHeight() - this.getTotalRowsOfTubes() * slotHeight) / two;
               top = this.getMarginTop() * tubeArray.get(index).height + slotHeight * row + topOffset;
               ++row;
               gap = left;
            }

            Tube tube = tubeArray.get(index);
            tube.startX = left;
            tube.startY = top;
            tube.posX = left;
            tube.posY = top;
            // The next tube starts one slot plus one gap further right, so the second tube in the
            // example starts at about 583.3 px.
            left = slotWidth + gap + left;
         }

         // The shared list is filled only after every position is set, so the next frame skips the
         // build block.
         this.getTubesArray().clear();
         this.getTubesArray().addAll(tubeArray);
         // Working pool of colour values, which addAndRemoveColor drains one value per call.
         CopyOnWriteArrayList<Integer> colors = new CopyOnWriteArrayList<>();
         colors.addAll(this.getColors(this.getNumberOfColors()));
         int tubeCount = this.getTubesArray().size();

         for (int index = 0; index < tubeCount; ++index) {
            GameTube tube = tubeArray.get(index);
            // The first tube gets one colour, and the selection pointer goes beside it, 0.75 of
            // its width to the left and 0.7 of its height down. Every other tube gets three
            // colours. Once the pool is empty, the remaining calls add nothing.
            if (index == 0) {
               PointF handPoint = new PointF();
               float handX = tube.posX - tube.width * 0.75F;
               float posY = tube.posY;
               handPoint.set(handX, tube.height * 0.7F + posY);
               this.moveSelectionTo(handPoint);
            } else {
               this.addAndRemoveColor(tube.getColorArray(), colors);
               this.addAndRemoveColor(tube.getColorArray(), colors);
            }

            this.addAndRemoveColor(tube.getColorArray(), colors);
         }
      }

      // Every tube is redrawn each frame from its current position, so raising a selected tube's
      // posY moves its whole outline.
      for (Tube tube : this.getTubesArray()) {
         RectF hintRect = tube.getHintRect();
         Lazy rightPoints = tube.rightPoints;
         // With a hint rectangle, the sampled wall points are clipped to its vertical span. The
         // clipped right-side list is reversed before both lists and hintLevel go to drawPour.
         if (hintRect != null) {
            float top = tube.getHintRect().top;
            float bottom = tube.getHintRect().bottom;
            CopyOnWriteArrayList<PointF> leftPoints = tube.getLeftPoints();
            CopyOnWriteArrayList<PointF> clippedLeft = HelpingPour.clipPoints(top, bottom, leftPoints);
            float top1 = tube.getHintRect().top;
            float bottom1 = tube.getHintRect().bottom;
            CopyOnWriteArrayList<PointF> rightList = (CopyOnWriteArrayList<PointF>)rightPoints.getValue();
            List<PointF> clippedRight = CollectionsKt.reversed(HelpingPour.clipPoints(top1, bottom1, rightList));
            this.getHelpingPour().drawPour(clippedLeft, new CopyOnWriteArrayList<>(clippedRight), tube.hintLevel, canvas, false);
         }

         Paint paint = tube.getStrokePaint();
         tube.getStrokePaint().setStrokeWidth(tube.strokeWidth);
         float[] rimLines = tube.getRimLines();
         float[] leftWall = tube.getLeftWallLines();
         float[] rightWall = tube.getRightWallLines();

         // Outline: left wall, rounded bottom, right wall
         tube.getOutlinePath().reset();
         RectF bottomRect = tube.getBottomRect();
         Path outline = tube.getOutlinePath();
         float outlineLeft = bottomRect.left;
         float posY = tube.posY;
         outline.moveTo(outlineLeft, tube.getTopOffset() + posY);
         float bottomTop = bottomRect.top;
         // Moving the rect's top edge down by half its height flattens the box the bottom arc is
         // drawn in. The left wall line ends half the scaled draw height below the rim.
         bottomRect.top = bottomRect.height() * 0.5F + bottomTop;
         Path outlineWall = tube.getOutlinePath();
         float wallLeft = bottomRect.left;
         float wallY = tube.posY;
         float wallTop = tube.getTopOffset() + wallY;
         float drawHeight = tube.drawHeight;
         float ratio = tube.heightRatio;
         outlineWall.lineTo(wallLeft, drawHeight * ratio * 0.5F + wallTop);
         Path outlineArc = tube.getOutlinePath();
         float arcStart = tube.arcStartAngle;
         float arcSweep = tube.arcSweepAngle;
         boolean arcForceMoveTo = tube.arcForceMoveTo;
         // The arc's angles and forceMoveTo flag come from the tube. The same three values are
         // reused for the fill path and for the sampled bottom arc.
         outlineArc.arcTo(bottomRect, arcStart, arcSweep, arcForceMoveTo);
         Path outlineRight = tube.getOutlinePath();
         float outlineRightX = bottomRect.right;
         float rightY = tube.posY;
         outlineRight.lineTo(outlineRightX, tube.getTopOffset() + rightY);

         // Fill shape inside the outline, inset by half the stroke
         tube.getFillPath().reset();
         float posX = tube.posX;
         float strokeWidth = tube.strokeWidth;
         float two = 2;
         float fillY = tube.posY;
         // The fill rectangle runs from drawHeight * heightRatio above the rim line to the same
         // distance below it. It is inset by half the stroke on the left, right and bottom, so the
         // fill sits inside the outline.
         float fillTop = tube.getTopOffset() + fillY - tube.drawHeight * ratio;
         float fillRight = tube.posX + tube.drawWidth - tube.strokeWidth / two;
         float fillBaseY = tube.posY;
         float fillBase = tube.getTopOffset() + fillBaseY;
         float fillBottom = tube.drawHeight * ratio + fillBase - tube.strokeWidth / two;
         RectF fillRect = new RectF(strokeWidth / two + posX, fillTop, fillRight, fillBottom);
         Path fillStart = tube.getFillPath();
         float fillLeft = fillRect.left;
         float startY = tube.posY;
         fillStart.moveTo(fillLeft, tube.getTopOffset() + startY);
         Path fillLine = tube.getFillPath();
         float fillLineLeft = fillRect.left;
         float lineY = tube.posY;
         fillLine.lineTo(fillLineLeft, tube.getTopOffset() + lineY);
         float fillRectTop = fillRect.top;
         // As with the outline, the top moves down by half the height before the arc is added. The
         // path then ends back at the left rim point.
         fillRect.top = fillRect.height() / two + fillRectTop;
         Path fillWall = tube.getFillPath();
         float fillWallLeft = fillRect.left;
         float fillWallY = tube.posY;
         float fillWallTop = tube.getTopOffset() + fillWallY;
         fillWall.lineTo(fillWallLeft, ratio * tube.drawHeight * 0.5F + fillWallTop);
         tube.getFillPath().arcTo(fillRect, arcStart, arcSweep, arcForceMoveTo);
         Path fillRightPath = tube.getFillPath();
         float fillRightX = fillRect.right;
         float fillRightY = tube.posY;
         fillRightPath.lineTo(fillRightX, tube.getTopOffset() + fillRightY);
         Path fillClose = tube.getFillPath();
         float fillCloseLeft = fillRect.left;
         float fillCloseY = tube.posY;
         fillClose.lineTo(fillCloseLeft, tube.getTopOffset() + fillCloseY);
         // Rims, walls, outline and contents are drawn only for tubes that are not pouring.
         if (tube.pouring == null) {
            // rimLines holds two segments of four floats each, in the order x1, y1, x2, y2.
            canvas.drawLine(rimLines[0], rimLines[1], rimLines[2], rimLines[3], paint);
            canvas.drawLine(rimLines[4], rimLines[5], rimLines[6], rimLines[7], paint);
            tube.drawDecorations(canvas);
            canvas.drawLines(leftWall, paint);
            canvas.drawLines(rightWall, paint);
            canvas.drawPath(tube.getOutlinePath(), paint);
            // Wall points are sampled only while either list is still empty, and the hint drawing
            // reuses them on later frames.
            if (tube.getLeftPoints().isEmpty() || ((CopyOnWriteArrayList)rightPoints.getValue()).isEmpty()) {
               // Sample the outline into points: left side gets the first half of the bottom arc, right side the rest
               Path leftLine = new Path();
               leftLine.moveTo(rimLines[2], rimLines[3]);
               leftLine.lineTo(leftWall[2], leftWall[3]);
               CollectionsKt.addAll(tube.getLeftPoints(), HelpingPour.pathPoints(rimLines[2], rimLines[3], leftLine));
               Path bottomArc = new Path();
               float arcTop = bottomRect.top;
               // The sampling arc uses the already lowered rect, moved down by a further quarter
               // of its height.
               bottomRect.top = bottomRect.height() * 0.25F + arcTop;
               bottomArc.arcTo(bottomRect, arcStart, arcSweep, arcForceMoveTo);
               PointF[] arcPoints = HelpingPour.pathPoints(leftWall[2], leftWall[3], bottomArc);
               CopyOnWriteArrayList<PointF> rightArc = new CopyOnWriteArrayList<>();

               // The loop reads arcPoints[0..99], so pathPoints must return at least 100 points.
               // Points 0–50 go to the left list and 50–99 go to rightArc, so point 50 is shared.
               for (int index = 0; index < 100; ++index) {
                  if (index < 50) {
                     tube.getLeftPoints().add(arcPoints[index]);
                  } else {
                     rightArc.add(arcPoints[index]);
                  }

                  if (index == 50) {
                     tube.getLeftPoints().add(arcPoints[index]);
                  }
               }

               Path rightLine = new Path();
               rightLine.moveTo(rimLines[4], rimLines[5]);
               rightLine.lineTo(rightWall[2], rightWall[3]);
               // The right list gets the right wall line's samples first, then the second half of
               // the arc in reverse. Both lists therefore end at the shared arcPoints[50].
               CollectionsKt.addAll((CopyOnWriteArrayList<PointF>)rightPoints.getValue(), HelpingPour.pathPoints(rightWall[2], rightWall[3], rightLine));
               ((CopyOnWriteArrayList<PointF>)rightPoints.getValue()).addAll(CollectionsKt.reversed(rightArc));
            }

            // Colour slots above the bottom one, from the top down
            for (int slot = tube.getColorFilled() - 1; slot >= 1; --slot) {
               if (!(tube.visibleLevel < slot)) {
                  Paint colorPaint = tube.getColorPaint();
                  colorPaint.setColor(tube.getColorArray().get(slot));
                  canvas.drawRect(tube.getSlotRect((int)tube.capacity - 1 - slot), tube.getColorPaint());
               }
            }

            // Colour 0 fills the rounded bottom path. An empty tube uses colour value 0, which is
            // fully transparent in Android's ARGB colours.
            if (tube.getColorFilled() < 1) {
               tube.getColorPaint().setColor(0);
            } else {
               Paint colorPaint = tube.getColorPaint();
               colorPaint.setColor(tube.getColorArray().get(0));
            }

            canvas.drawPath(tube.getFillPath(), tube.getColorPaint());
         }

         if (tube.highlighted) {
            Lazy highlightPaint = tube.highlightPaint;
            ((Paint)highlightPaint.getValue()).setColor(tube.highlightColor);
            canvas.drawPath(tube.getHighlightPath(), (Paint)highlightPaint.getValue());
         }

         // Decorations are drawn after the fill and highlight, so they appear on top of them.
         tube.drawDecorations(canvas);
      }

      // The game is complete once every tube is solved or empty and nothing is pouring
      boolean complete = true;
      for (Tube tube : this.getTubesArray()) {
         // A tube blocks completion while it holds colours without being solved, or while it is
         // pouring.
         if (!tube.isSolved() && tube.getColorFilled() > 0 || tube.pouring != null) {
            complete = false;
            break;
         }
      }

      // On completion no invalidate is issued, so the redraw loop stops; otherwise every frame
      // schedules the next one.
      if (complete) {
         this.completeGame();
         return;
      }

      this.invalidate();
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // Ignore touches while a pour is running
      for (Tube tube : this.getTubesArray()) {
         // Returning true consumes the event, so no selection or pour can start until the running
         // pour's callback clears the flag.
         if (tube.pouring != null) {
            return true;
         }
      }

      int action = event.getAction();
      ObjectRef selected = new ObjectRef();

      // If several tubes are flagged selected, the last one in list order becomes the pour source.
      for (Tube tube : this.getTubesArray()) {
         if (tube.selected) {
            selected.element = tube;
         }
      }

      // Action 0 is MotionEvent.ACTION_DOWN; any other action changes nothing but still triggers a
      // redraw.
      if (action == 0) {
         for (Tube tube : this.getTubesArray()) {
            if (tube.selected) {
               continue;
            }

            // Touch coordinates are truncated to whole pixels before the hit tests.
            int touchX = (int)event.getX();
            int touchY = (int)event.getY();
            RectF bounds = new RectF();
            // A tube counts as touched if the point lies in its outline's bounding box or in any
            // of its first capacity - 1 slot rectangles, each rounded out to whole pixels.
            tube.getOutlinePath().computeBounds(bounds, false);
            boolean hit = bounds.contains(touchX, touchY);
            if (!hit) {
               int slotCount = (int)(tube.capacity - 1.0F);

               for (int slot = 0; slot < slotCount; ++slot) {
                  RectF slotRect = tube.getSlotRect(slot);
                  Rect rect = new Rect();
                  slotRect.roundOut(rect);
                  if (rect.contains(touchX, touchY)) {
                     hit = true;
                     break;
                  }
               }
            }

            if (hit) {
               Tube from = (Tube)selected.element;
               // With a tube already selected, the touched tube is the target: the source is
               // marked pouring and the subclass animates the pour.
               if (from != null) {
                  from.pouring = Boolean.TRUE;
                  this.animatePour(from, tube, new UndoCallback(selected));
                  continue;
               }

               // With no tube selected, only the first tube can be picked, and only while it is
               // unsolved. It is raised by selectPercentage of its height and its outline turns
               // white (-1 is 0xFFFFFFFF).
               if (this.getTubesArray().indexOf(tube) == 0 && !tube.isSolved()) {
                  tube.selected = true;
                  float posY = tube.posY;
                  float height = tube.height;
                  tube.posY = posY - this.getSelectPercentage() * height;
                  tube.getStrokePaint().setColor(-1);
                  // If a next tube exists, the pointer moves beside it, using the same offsets as
                  // at setup.
                  int next = this.getTubesArray().indexOf(tube) + 1;
                  ViewFinder.log(new StringBuilder("selectTube----> ").append(next).append("   $").append(this.getTubesArray().size()).toString());
                  if (next < this.getTubesArray().size()) {
                     PointF handPoint = new PointF();
                     float handX = this.getTubesArray().get(next).posX - this.getTubesArray().get(next).width * 0.75F;
                     float nextY = this.getTubesArray().get(next).posY;
                     handPoint.set(handX, this.getTubesArray().get(next).height * 0.7F + nextY);
                     float nextWidth = this.getTubesArray().get(next).width;
                     this.moveSelectionTo(handPoint);
                  }
               }
            }
         }
      }

      this.invalidate();
      return true;
   }

   private final HelpingPour getHelpingPour() {
      return (HelpingPour)this.helpingPour$delegate.getValue();
   }

   private final CopyOnWriteArrayList<CopyOnWriteArrayList<Integer>> getSavedColorArray() {
      return (CopyOnWriteArrayList)this.savedColorArray$delegate.getValue();
   }

   private final CopyOnWriteArrayList<Tube> getTubesArray() {
      return (CopyOnWriteArrayList)this.tubesArray$delegate.getValue();
   }

   /**
    * Implemented by the subclass. Touches stay blocked until onFinished is called, because only
    * UndoCallback clears the pouring flag.
    */
   public abstract void animatePour(Tube from, Tube to, Function1<? super CopyOnWriteArrayList<Pair<Integer, Integer>>, Unit> onFinished);

   /**
    * Picks a random value from list and moves the first entry equal to it into addList; an empty
    * list leaves both lists unchanged. Equal values can be swapped without change, so removing the
    * first match has the same effect as removing the picked entry: [3, 5, 3] with 3 picked loses
    * index 0.
    */
   public final void addAndRemoveColor(CopyOnWriteArrayList<Integer> addList, CopyOnWriteArrayList<Integer> list) {
      if (list.isEmpty()) {
         return;
      }

      // Move one randomly chosen colour from list to addList
      Integer color = CollectionsKt.random(list, Random.Default);
      int size = list.size();

      for (int i = 0; i < size; ++i) {
         if (Objects.equals(list.get(i), color)) {
            addList.add(list.remove(i));
            return;
         }
      }
   }

   /**
    * Receives the point computed beside a tube, both at setup and after each pick.
    */
   public abstract void moveSelectionTo(PointF point);

   /**
    * Called from onDraw on a frame where every tube is solved or empty and none is pouring; onDraw
    * then stops requesting redraws.
    */
   public abstract void completeGame();

   public final int getClickCount() {
      return this.clickCount;
   }

   public final int getHint() {
      return this.hint;
   }

   public final Canvas getMCanvas() {
      return this.mCanvas;
   }

   /**
    * Default Paper storage book, created the first time it is read.
    */
   public final Book getPaperDb() {
      return (Book)this.paperDb$delegate.getValue();
   }

   /**
    * Each entry is the move list of one finished pour; UndoCallback appends it only when the list
    * is not empty.
    */
   public final CopyOnWriteArrayList<CopyOnWriteArrayList<Pair<Integer, Integer>>> getUndoList() {
      return (CopyOnWriteArrayList)this.undoList$delegate.getValue();
   }

   public final void setClickCount(int clickCount) {
      this.clickCount = clickCount;
   }

   public final void setHint(int hint) {
      this.hint = hint;
   }

   public final void setMCanvas(Canvas canvas) {
      this.mCanvas = canvas;
   }

   /**
    * Concrete Tube bound to this view's context, used for every tube built in onDraw.
    */
   public final class GameTube extends Tube {
      public GameTube() {
         super(TubeGameView.this.getContext());
      }
   }

   /**
    * Completion callback passed to animatePour. It holds the same reference in which onTouchEvent
    * stored the source tube.
    */
   final class UndoCallback extends Lambda implements Function1 {
      private final ObjectRef selected;

      UndoCallback(ObjectRef selected) {
         super(1);
         this.selected = selected;
      }

      @Override
      public final Object invoke(Object result) {
         CopyOnWriteArrayList moves = (CopyOnWriteArrayList)result;
         if (!moves.isEmpty()) {
            ((CopyOnWriteArrayList)TubeGameView.this.getUndoList()).add(moves);
         }

         ((Tube)this.selected.element).pouring = null;
         return Unit.INSTANCE;
      }
   }
}
