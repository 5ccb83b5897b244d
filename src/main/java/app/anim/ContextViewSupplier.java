/*
 * Zero-argument function that builds a new PreferenceStore from the view's context on each call,
 * so no store is cached between calls.
 */
package app.anim;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.game.PreferenceStore;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ContextViewSupplier extends Lambda implements Function0 {

    public final MergeBoardView view;

    @Override
    public final Object invoke() {

        Context context = this.view.getContext();
        // A null context throws here instead of being passed into the store.
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return new PreferenceStore(context);
    }

    public ContextViewSupplier(MergeBoardView view) {

        super(0);
        this.view = view;
    }
}
