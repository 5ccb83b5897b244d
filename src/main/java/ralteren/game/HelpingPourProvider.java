/*
 * Zero-argument function whose shared INSTANCE gives TubeGameView's lazy helpingPour field a new
 * HelpingPour the first time it is read.
 */
package ralteren.game;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import app.pour.HelpingPour;

public final class HelpingPourProvider extends Lambda implements Function0 {
   public static final HelpingPourProvider INSTANCE = new HelpingPourProvider();

   public HelpingPourProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new HelpingPour();
   }
}
