/*
 * Abstract stub base that passes a null descriptor to BinderStub and sets DEFAULT_VALUE to 0.
 */
package ads.internal;

public abstract class MeasurementManagerStub extends BinderStub implements MeasurementManager {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected MeasurementManagerStub() {
        super(null);
    }
}
