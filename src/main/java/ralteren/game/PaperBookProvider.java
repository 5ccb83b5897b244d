/*
 * Zero-argument function whose shared INSTANCE returns the default Paper storage book the first
 * time TubeGameView's lazy paperDb field is read.
 */
package ralteren.game;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import io.paperdb.Paper;

public final class PaperBookProvider extends Lambda implements Function0 {
   public static final PaperBookProvider INSTANCE = new PaperBookProvider();

   public PaperBookProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return Paper.book();
   }
}
