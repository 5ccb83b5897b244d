/*
 * Zero-argument function whose shared INSTANCE creates the empty CopyOnWriteArrayList that
 * TubeGameView lazily uses as its undo list of recorded pour moves.
 */
package ralteren.game;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.CopyOnWriteArrayList;

public final class UndoListProvider extends Lambda implements Function0 {
   public static final UndoListProvider INSTANCE = new UndoListProvider();

   public UndoListProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new CopyOnWriteArrayList<>();
   }
}
