/*
 * A shared zero-argument Kotlin function object that does nothing and returns Unit, reused through
 * its INSTANCE field.
 */
package bls.merge.numbers.puzzle.games.application;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class EmptyCallback extends Lambda implements Function0 {

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public EmptyCallback() {
        super(0);
    }
}
