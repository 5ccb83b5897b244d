/*
 * Receives transaction 1 of the initialization callback, rebuilds the list and hands it to this
 * object's onInitialized; any other code returns false.
 */
package ads.internal;

import android.os.Parcel;

import client.InitializationCallbackImpl;

import java.util.ArrayList;

public abstract class InitializationCallbackStub extends BinderStub implements InitializationCallback {
    @Override
    public final boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2) {
        if (n == 1) {
            // Elements are rebuilt with AdInfoParcelable.CREATOR to match the sender's
            // writeTypedList, and this object must be an InitializationCallbackImpl or the
            // following cast throws.
            final ArrayList typedArrayList = parcel.createTypedArrayList(AdInfoParcelable.CREATOR);
            ParcelUtils.enforceNoDataAvail(parcel);
            ((InitializationCallbackImpl) this).onInitialized(typedArrayList);
            parcel2.writeNoException();
            return true;
        }
        return false;
    }

    public InitializationCallbackStub() {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
    }
}
