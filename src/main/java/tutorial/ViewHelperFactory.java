/*
 * Zero-argument function that returns a new changeViewHelperClass on every call.
 * NumberPuzzleTutorialFragment passes the shared instance to LazyKt.lazy, so the helper is built
 * once per fragment.
 */
package tutorial;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import bls.merge.numbers.puzzle.gamemodule.mode.extra.changeViewHelperClass;

public final class ViewHelperFactory extends Lambda implements Function0 {
    public static final ViewHelperFactory instance = new ViewHelperFactory();

    public ViewHelperFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new changeViewHelperClass();
    }
}
