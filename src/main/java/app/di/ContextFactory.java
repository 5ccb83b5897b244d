/*
 * A zero-argument function object: each invoke builds a new AppPreferences from the owning
 * CountryAdapter's context and throws if that context is null.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import app.core.AppPreferences;

import kotlin.jvm.functions.Function0;

public final class ContextFactory extends Lambda implements Function0 {
    public final CountryAdapter owner;

    public ContextFactory(CountryAdapter owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Context context = owner.context;
        Intrinsics.checkNotNullParameter(context, "context");
        return new AppPreferences(context);
    }
}
