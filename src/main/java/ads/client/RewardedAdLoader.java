/*
 * Loads rewarded ads for one stored context, ad unit id and request. initialize runs the rewarded
 * ad-type check and hands back a LightweightAdsFallback, loadAd delegates to a supplied creator,
 * and fetchRewardedAd builds the ad from the Google Play services ads dynamite module, yielding
 * null when a binder is missing or loading fails.
 */
package ads.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamite.DynamiteModule;

import wrappers.ObjectWrapper;

import ads.internal.AdRequest;
import ads.internal.AdRequestInfo;
import ads.internal.AdsLogger;
import ads.internal.RewardedAdCreatorProxy;
import ads.internal.RewardedAdInterface;
import ads.internal.RewardedAdProxy;
import ads.internal.WrappedException;

import app.layout.ClaimFragmentBinding;

public final class RewardedAdLoader extends AdLoader
{

    public final Context context;
    public final String adUnitId;
    /**
     * Declared as AdRequestInfo while the constructor stores an AdRequest directly, so AdRequest
     * must be a subtype of it.
     */
    public final AdRequestInfo adRequest;

    public RewardedAdLoader(Context context1, String s, AdRequest adrequest)
    {
        context = context1;
        adUnitId = s;
        adRequest = adrequest;
    }

    @Override
    public final Object initialize()
    {
        ClaimFragmentBinding.checkAdType(context, "rewarded");
        return new LightweightAdsFallback();
    }

    @Override
    public final Object loadAd(AdLoaderCreator adloadercreator)
    {
        ObjectWrapper objectwrapper = new ObjectWrapper(context);
        AdRequestInfo adrequestinfo = adRequest;
        return adloadercreator.createAdLoader(objectwrapper, adUnitId, adrequestinfo);
    }

    @Override
    public final Object fetchRewardedAd()
    {
        String adUnitId = this.adUnitId;
        AdRequestInfo adrequestinfo = adRequest;
        ObjectWrapper objectwrapper = new ObjectWrapper(context);
        try
        {
            RewardedAdCreatorProxy obj;
            // Any failure while loading the creator is wrapped before being logged
            try
            {
                DynamiteModule dynamitemodule;
                try
                {
                    // Any exception from this step is wrapped at once, so it ends up in the outer
                    // handler, which logs it and returns null.
                    dynamitemodule = DynamiteModule.c(context, DynamiteModule.b, "com.google.android.gms.ads.dynamite");
                }
                catch (Exception exception)
                {
                    throw new WrappedException(exception);
                }
                IBinder ibinder = dynamitemodule.b("com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl");
                // A null binder means no creator is available, so null is returned.
                if(ibinder == null)
                {
                    return null;
                } else
                {
                    // If the binder lives in this process its local interface object is used
                    // directly; otherwise the raw binder is wrapped in a new
                    // RewardedAdCreatorProxy.
                    IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
                    if(iinterface instanceof RewardedAdCreatorProxy)
                        obj = (RewardedAdCreatorProxy)iinterface;
                    else
                        obj = new RewardedAdCreatorProxy(ibinder);
                }
            }
            catch (Exception exception)
            {
                throw new WrappedException(exception);
            }
            // Runs outside the inner try, so a RemoteException from this call reaches the outer
            // catch directly, while other runtime exceptions propagate to the caller.
            IBinder ibinder = obj.createRewardedAd(objectwrapper, adUnitId, adrequestinfo);
            if(ibinder == null)
            {
                return null;
            }
            // Same local-or-proxy choice as for the creator, now for the rewarded ad itself.
            IInterface iinterface1 = ibinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
            if(iinterface1 instanceof RewardedAdInterface)
                return (RewardedAdInterface)iinterface1;
            else
                return new RewardedAdProxy(ibinder);
        }
        catch (WrappedException | RemoteException exception)
        {
            // Both failure kinds end the same way: the exception is logged and the caller gets
            // null, just as when a binder is missing.
            AdsLogger.logException(exception);
            return null;
        }
    }
}
