/*
 * Zero-argument function whose shared INSTANCE returns a new empty CopyOnWriteArrayList, which
 * becomes the value of TubeGameView's lazy savedColorArray field the first time it is read.
 */
package ralteren.game;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SavedColorArrayProvider extends Lambda implements Function0 {
   public static final SavedColorArrayProvider INSTANCE = new SavedColorArrayProvider();

   public SavedColorArrayProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new CopyOnWriteArrayList<>();
   }
}
