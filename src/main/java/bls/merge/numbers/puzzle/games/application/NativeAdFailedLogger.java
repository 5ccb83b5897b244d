/*
 * A shared zero-argument function object that logs a native ad failure and returns Unit;
 * GameApp.loadNativeAd passes its INSTANCE as the failure callback.
 */
package bls.merge.numbers.puzzle.games.application;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import logging.AdLog;

import kotlin.jvm.functions.Function0;

public final class NativeAdFailedLogger extends Lambda implements Function0 {

    public static final NativeAdFailedLogger INSTANCE = new NativeAdFailedLogger();

    @Override
    public final Object invoke() {
        AdLog.instance.log("Ad---> nativeAd failed");
        return Unit.INSTANCE;
    }

    public NativeAdFailedLogger() {
        super(0);
    }
}
