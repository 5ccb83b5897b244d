/*
 * Receives app event transactions over Binder: code 1 unpacks two strings and passes them to the
 * listener held by this instance, which must also be an AppEventListenerHolder; any other code
 * returns false.
 */
package ads.client;

import android.os.Parcel;

import ads.internal.AppEventListenerHolder;
import ads.internal.BinderStub;
import ads.internal.ParcelUtils;

public abstract class AppEventListenerStub extends BinderStub implements AppEventListenerInterface
{
    public static final int DEFAULT_CODE = 0;

    public AppEventListenerStub()
    {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel replyParcel)
    {
        switch (code)
        {
            case 1: // '\001'
                String arg0 = data.readString();
                String arg1 = data.readString();
                // Rejects a parcel carrying extra data before the listener is called.
                ParcelUtils.enforceNoDataAvail(data);
                ((AppEventListenerHolder) this).listener.onAppEvent(arg0, arg1);
                replyParcel.writeNoException();
                return true;
        }
        return false;
    }
}
