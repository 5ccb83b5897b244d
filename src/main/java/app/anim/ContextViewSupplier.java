package app.anim;

import ae.Intrinsics;
import ae.Lambda;
import app.game.PreferenceStore;

import android.content.Context;

import zd.Function0;

/**
 * Builds a new PreferenceStore from the view's context on every call.
 */
public final class ContextViewSupplier extends Lambda implements Function0 {

    public final MergeBoardView view;

    @Override
    public final Object invoke() {

        Context context = this.view.getContext();
        Intrinsics.d(context, "context");
        return new PreferenceStore(context);
    }

    public ContextViewSupplier(MergeBoardView view) {

        super(0);
        this.view = view;
    }
}
