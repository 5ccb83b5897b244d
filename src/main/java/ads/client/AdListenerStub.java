/*
 * Receives ad lifecycle events over a binder and forwards each one to the AdListener held by
 * AdListenerImpl. onTransact maps the transaction code to a callback. When the listener is null,
 * the event does nothing, but the reply still reports success.
 */
package ads.client;

import android.os.Parcel;

import ads.AdListener;
import ads.internal.BinderStub;
import ads.internal.ParcelUtils;

public abstract class AdListenerStub extends BinderStub implements ErrorCodeListener 
{
    public AdListenerStub() 
    {
        super("com.google.android.gms.ads.internal.client.IAdListener");
    }

    /**
     * Every handled code ends with writeNoException and returns true. Unknown codes return false
     * without touching the reply. The casts mean this works only when the object is an
     * AdListenerImpl; any other subclass fails with ClassCastException.
     */
    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) 
    {
        switch (i) 
        {
            case 1:
                AdListener clickedListener = ((AdListenerImpl) this).listener;
                if (clickedListener != null) 
                {
                    clickedListener.onAdClicked();
                    break;
                }
                break;
            case 2:
                // Code 2 consumes its integer argument and checks that nothing else remains in the
                // parcel. It then falls into case 3, which does nothing, so the value is read but
                // delivered nowhere.
                parcel.readInt();
                ParcelUtils.enforceNoDataAvail(parcel);
            case 3:
                break;
            case 4:
                AdListener openedListener = ((AdListenerImpl) this).listener;
                if (openedListener != null) 
                {
                    openedListener.onAdOpened();
                    break;
                }
                break;
            case 5:
                AdListener leftListener = ((AdListenerImpl) this).listener;
                if (leftListener != null) 
                {
                    leftListener.onAdLeftApplication();
                    break;
                }
                break;
            case 6:
                AdListener closedListener = ((AdListenerImpl) this).listener;
                if (closedListener != null) 
                {
                    closedListener.onAdClosed();
                    break;
                }
                break;
            case 7:
                AdListener impressionListener = ((AdListenerImpl) this).listener;
                if (impressionListener != null) 
                {
                    impressionListener.onAdImpression();
                    break;
                }
                break;
            case 8:
                // Code 8 rebuilds the error from the parcel and checks that the parcel is
                // exhausted before using it. The error is converted to a LoadAdError only when a
                // listener exists.
                AdErrorParcel errorParcel = (AdErrorParcel) ParcelUtils.createParcelable(parcel, AdErrorParcel.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                AdListener failedListener = ((AdListenerImpl) this).listener;
                if (failedListener != null) 
                {
                    failedListener.onAdFailedToLoad(errorParcel.toLoadAdError());
                    break;
                }
                break;
            default:
                return false;
        }
        // Reached only for handled codes; an empty reply with no exception tells the caller the
        // call succeeded.
        parcel2.writeNoException();
        return true;
    }
}
