package app.country;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback that runs the sheet's X and returns Unit.
 */
public final class ClearSearchAction extends Lambda implements Function0 {

    public final CountrySelectSheet fragment;

    @Override
    public final Object invoke() {

        fragment.X();

        return Unit.INSTANCE;
    
    }

    public ClearSearchAction(CountrySelectSheet fragment) {
        super(0);
        this.fragment = fragment;
    }
}
