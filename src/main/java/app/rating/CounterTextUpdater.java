/*
 * A one-argument Kotlin function object bound to a NoMorePossibilitiesFragment. Given a non-null
 * Long, it stores the value as the fragment's jewel count and shows it as decimal text in the top
 * frame's jewelCount view. Null input does nothing, and Unit is always returned.
 */
package app.rating;

import app.layout.MainLayoutBinding;
import app.layout.TopJewelBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CounterTextUpdater extends Lambda<Object> implements Function1<Object, Object> {
    public final NoMorePossibilitiesFragment owner;

    @Override
    public final Object invoke(Object value) {
        Long newValue = (Long) value;
        if (newValue != null) {
            NoMorePossibilitiesFragment owner = this.owner;
            owner.setJewelCount(newValue);
            MainLayoutBinding binding = owner.getBindingRoot();
            ((TopJewelBinding) binding.frame).jewelCount.setText(String.valueOf(newValue));
        }

        return Unit.INSTANCE;
    }

    public CounterTextUpdater(NoMorePossibilitiesFragment owner) {
        // Arity 1 matches the single invoke parameter.
        super(1);
        this.owner = owner;
    }
}
