/*
 * Binder stub for video-controller calls that supports only two: code 8 stores a video lifecycle
 * callback and code 11 returns it, both under the lock of the LockedAdHolder this instance must
 * also be. Codes 1 to 13 otherwise fail with RemoteException, and any other code returns false.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ads.internal.BinderStub;
import ads.internal.LockedAdHolder;
import ads.internal.ParcelUtils;

public abstract class VideoControllerStub extends BinderStub implements VideoController
{
    public static final int DEFAULT_CODE = 0;

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel replyParcel)
    {
        // Unsupported calls throw RemoteException without declaring it
        try
        {
            switch (code)
            {
                case 1: // '\001'
                    throw new RemoteException();

                case 2: // '\002'
                    throw new RemoteException();

                case 3: // '\003'
                    // Code 3 still reads its int argument and runs the no-extra-data check before
                    // failing with RemoteException.
                    ClassLoader classloader = ParcelUtils.classLoader;
                    data.readInt();
                    ParcelUtils.enforceNoDataAvail(data);
                    throw new RemoteException();

                case 4: // '\004'
                    throw new RemoteException();

                case 5: // '\005'
                    throw new RemoteException();

                case 6: // '\006'
                    throw new RemoteException();

                case 7: // '\007'
                    throw new RemoteException();

                case 8: // '\b'
                    IBinder ibinder = data.readStrongBinder();
                    VideoLifecycleCallbacks videolifecyclecallbacks;
                    // A null binder clears the stored callback; a local callback object from this
                    // process is used as is, and any other binder is wrapped in a
                    // VideoLifecycleCallbacksProxy.
                    if (ibinder == null)
                    {
                        videolifecyclecallbacks = null;
                    } else
                    {
                        IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                        if (iinterface instanceof VideoLifecycleCallbacks)
                            videolifecyclecallbacks = (VideoLifecycleCallbacks)iinterface;
                        else
                            videolifecyclecallbacks = new VideoLifecycleCallbacksProxy(ibinder);
                    }
                    ParcelUtils.enforceNoDataAvail(data);
                    LockedAdHolder holder = (LockedAdHolder) this;
                    // Setting under the holder's lock pairs with the locked read in code 11, so a
                    // reader sees either the old or the new callback.
                    synchronized (holder.lock)
                    {
                        holder.videoLifecycleCallbacks = videolifecyclecallbacks;
                    }
                    replyParcel.writeNoException();
                    return true;

                case 9: // '\t'
                    throw new RemoteException();

                case 10: // '\n'
                    throw new RemoteException();

                case 11: // '\013'
                    LockedAdHolder owner = (LockedAdHolder) this;
                    VideoLifecycleCallbacks obj;
                    synchronized (owner.lock)
                    {
                        obj = owner.videoLifecycleCallbacks;
                    }
                    // The no-exception status must precede the interface, since a Binder reply is
                    // read back in that order; a null callback is passed through to
                    // writeStrongInterface.
                    replyParcel.writeNoException();
                    ParcelUtils.writeStrongInterface(replyParcel, obj);
                    return true;

                case 12: // '\f'
                    throw new RemoteException();

                case 13: // '\r'
                    throw new RemoteException();
            }
            return false;
        }
        catch (Throwable throwable)
        {
            throw rethrowUnchecked(throwable);
        }
    }

    public VideoControllerStub()
    {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }

    /**
     * T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
     * exception escape undeclared; the RuntimeException return type only lets callers write throw,
     * and the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
