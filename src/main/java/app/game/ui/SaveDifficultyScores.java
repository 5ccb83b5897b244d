/*
 * Coroutine body that records a name under the preference key of the difficulty just played. It
 * reads the fragment's mode as a double and compares it in turn with the easy, medium, hard and
 * expert string resources, each parsed as a double. On the first match, it combines the stored
 * string with the name through encodeStringList and writes the result back. All work happens
 * inside invokeSuspend, with no suspension point.
 */
package app.game.ui;

import app.game.PreferencesViewModel;
import bls.merge.numbers.puzzle.games.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "bls.merge.numbers.puzzle.games.lorleLor.fragments.CompleteGameFragment$onViewCreated$1", f = "CompleteGameFragment.kt", l = {}, m = "invokeSuspend")
public final class SaveDifficultyScores extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    // Fragment that supplies the mode, the string resources, the preferences and the view model.
    public final CompleteGameFragment viewModel;
    // Shared holder whose element is the name to store. It is read once per run.
    public final Ref.ObjectRef<String> nameRef;
    public SaveDifficultyScores(CompleteGameFragment completeGameFragment, Ref.ObjectRef<String> objectRef, Continuation<? super SaveDifficultyScores> continuation) {
        // Arity 2 matches the Function2 signature of a scope and a continuation.
        super(2, (Continuation) continuation);
        this.viewModel = completeGameFragment;
        this.nameRef = objectRef;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Each invoke builds a fresh instance through create and runs it at once, with Unit as the
        // resume value.
        return ((SaveDifficultyScores) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Stores the entry under the preference key of the difficulty that was played.
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failed Result; otherwise the body carries on.
        ResultKt.throwOnFailure(obj);
        CompleteGameFragment completeGameFragment = viewModel;
        double doubleValue = ((Number) completeGameFragment.modeLazy.getValue()).doubleValue();
        String str = nameRef.element;

        String easyMode = completeGameFragment.getString(R.string.easyMode);
        Intrinsics.checkNotNullExpressionValue(easyMode, "getString(R.string.easyMode)");
        String encoded = null;
        // This is exact double equality: a mode of 1.0 matches a resource of "1" or "1.0". A
        // resource that is not a number makes parseDouble throw NumberFormatException.
        if (doubleValue == Double.parseDouble(easyMode)) {
            PreferencesViewModel preferencesViewModel = completeGameFragment.getViewModel();
            // The stored string is read with an empty-string default when the key is missing, then
            // combined with the name. apply writes the edit asynchronously.
            encoded = CompleteGameFragment.encodeStringList(completeGameFragment.getPreferences().getString(completeGameFragment.getViewModel().timeEasyKey, ""), str);
            preferencesViewModel.prefs.edit().putString(preferencesViewModel.timeEasyKey, encoded).apply();
        } else {
            String mediumMode = completeGameFragment.getString(R.string.mediumMode);
            Intrinsics.checkNotNullExpressionValue(mediumMode, "getString(R.string.mediumMode)");
            if (doubleValue == Double.parseDouble(mediumMode)) {
                PreferencesViewModel preferencesViewModel = completeGameFragment.getViewModel();
                encoded = CompleteGameFragment.encodeStringList(completeGameFragment.getPreferences().getString(completeGameFragment.getViewModel().timeMediumKey, ""), str);
                preferencesViewModel.prefs.edit().putString(preferencesViewModel.timeMediumKey, encoded).apply();
            } else {
                String hardMode = completeGameFragment.getString(R.string.hardMode);
                Intrinsics.checkNotNullExpressionValue(hardMode, "getString(R.string.hardMode)");
                if (doubleValue == Double.parseDouble(hardMode)) {
                    PreferencesViewModel preferencesViewModel = completeGameFragment.getViewModel();
                    encoded = CompleteGameFragment.encodeStringList(completeGameFragment.getPreferences().getString(completeGameFragment.getViewModel().timeHardKey, ""), str);
                    preferencesViewModel.prefs.edit().putString(preferencesViewModel.timeHardKey, encoded).apply();
                } else {
                    String expertMode = completeGameFragment.getString(R.string.expertMode);
                    Intrinsics.checkNotNullExpressionValue(expertMode, "getString(R.string.expertMode)");
                    // If the mode equals none of the four values, nothing is written.
                    if (doubleValue == Double.parseDouble(expertMode)) {
                        PreferencesViewModel preferencesViewModel = completeGameFragment.getViewModel();
                        encoded = CompleteGameFragment.encodeStringList(completeGameFragment.getPreferences().getString(completeGameFragment.getViewModel().timeExpertKey, ""), str);
                        preferencesViewModel.prefs.edit().putString(preferencesViewModel.timeExpertKey, encoded).apply();
                    }
                }
            }
        }
        return  Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the captured fragment and name holder into the new instance, so each run reads
        // the holder's current element.
        return (Continuation) new SaveDifficultyScores(viewModel, nameRef, (Continuation) continuation);
    }

}
