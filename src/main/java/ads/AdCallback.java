package ads;

import android.os.RemoteException;

/** The ad loader's callback across the SDK's binder: told about a failed load. */
public interface AdCallback {
    /**
     * RemoteException means the other side of the binder could not take the call.
     */
    void onFailure(String details) throws RemoteException;
}
