/*
 * Wraps a CountrySelectSheet in a Kotlin Function0, so code that expects a no-argument lambda can
 * close that sheet.
 */
package app.country;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback that dismisses the sheet and returns Unit.
 */
public final class ClearSearchAction extends Lambda<Unit> implements Function0<Unit> {

    public final CountrySelectSheet fragment;

    @Override
    public final Unit invoke() {

        fragment.dismiss();

        return Unit.INSTANCE;
    
    }

    public ClearSearchAction(CountrySelectSheet fragment) {
        // The arity passed to Lambda is 0, which matches Function0.
        super(0);
        this.fragment = fragment;
    }
}
