/*
 * Supplies the AppPreferences for a BottleAdapter: invoke builds one from the adapter's context,
 * and the adapter's lazy wrapper calls it at most once, on first read.
 */
package modeselect;

import kotlin.jvm.internal.Lambda;

import android.content.Context;

import app.core.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class BottleViewModelProvider extends Lambda implements Function0 {
    public final BottleAdapter adapter;

    public BottleViewModelProvider(BottleAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        Context context = this.adapter.context;
        Intrinsics.checkNotNullParameter(context, "context");
        return new AppPreferences(context);
    }
}
