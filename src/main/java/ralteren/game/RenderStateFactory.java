/*
 * Singleton Function0 that constructs a new HelpingPour through its no-argument constructor each
 * time invoke runs, and returns it as Object.
 */
package ralteren.game;

import kotlin.jvm.internal.Lambda;

import app.pour.HelpingPour;

import kotlin.jvm.functions.Function0;

public final class RenderStateFactory extends Lambda implements Function0 {
    public static final RenderStateFactory instance = new RenderStateFactory();

    public RenderStateFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new HelpingPour();
    }
}
