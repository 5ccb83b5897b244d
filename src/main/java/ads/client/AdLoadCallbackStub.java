/*
 * Decodes load-callback transactions and passes them to the callback held by AdLoadCallbackImpl.
 * Code 1 reports the loaded ad already stored in the object, and code 2 reports a failure read
 * from the parcel.
 */
package ads.client;

import android.os.Parcel;

import ads.internal.BinderStub;
import ads.internal.ParcelUtils;

public abstract class AdLoadCallbackStub extends BinderStub implements AdLoadCallback 
{
	public AdLoadCallbackStub() 
    {
		super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
	}

	@Override
	public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) 
    {
		// Codes other than 1 and 2 return false. For code 1 the ad comes from impl.loadedAd, not
		// from the parcel. onAdLoaded is skipped when either the callback or that ad is null.
		if (i != 1) 
		{
			if (i != 2) 
			{
				return false;
			} 
			else 
			{
				com.google.android.gms.ads.AdLoadCallback callback;
                AdErrorParcel errorParcel = (AdErrorParcel) ParcelUtils.readParcelable(parcel, AdErrorParcel.CREATOR);
				ParcelUtils.enforceNoDataAvail(parcel);
				AdLoadCallbackImpl impl = (AdLoadCallbackImpl) this;
                callback = impl.callback;
				if (callback != null) 
                {
                    callback.onAdFailedToLoad(errorParcel.toLoadAdError());
				}
			}
		} 
        else 
        {
            com.google.android.gms.ads.AdLoadCallback callback;
            AdLoadCallbackImpl impl = (AdLoadCallbackImpl) this;
            callback = impl.callback;
            if (callback != null) 
            {
                Object obj = impl.loadedAd;
                if (obj != null) 
                {
                    callback.onAdLoaded(obj);
                }
            }
        }
        parcel2.writeNoException();
        return true;
	}
}
