/*
 * Abstract base joining BinderStub with NativeAdViewDelegateCreator; its constructor always hands
 * null to BinderStub.
 */
package ads.internal;

public abstract class AbstractAdStub extends BinderStub implements NativeAdViewDelegateCreator {

    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }

    protected AbstractAdStub() {
        super(null);
    }
}
