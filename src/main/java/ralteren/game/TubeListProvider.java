/*
 * Zero-argument function whose shared INSTANCE creates the empty CopyOnWriteArrayList that
 * TubeGameView lazily uses as its tube list and fills on its first draw.
 */
package ralteren.game;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.CopyOnWriteArrayList;

public final class TubeListProvider extends Lambda implements Function0 {
   public static final TubeListProvider INSTANCE = new TubeListProvider();

   public TubeListProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new CopyOnWriteArrayList<>();
   }
}
