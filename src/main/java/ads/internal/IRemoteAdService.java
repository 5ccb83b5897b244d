/*
 * Binder interface for a remote ad service that takes contexts, views and settings as
 * IObjectWrapper handles. Every method can throw RemoteException, so callers must catch it for the
 * case where the remote call fails.
 */
package ads.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IRemoteAdService extends IInterface {
  void initialize(IObjectWrapper sdkContext) throws RemoteException;

  void setCustomData(IObjectWrapper appContext, String customerId)
          throws RemoteException;

  void startWithFlags(IObjectWrapper adsSettingsParcel, int flagsHash)
          throws RemoteException;

  IObjectWrapper getAdUrl(String url) throws RemoteException;

  void setMediaView(IObjectWrapper mediaView) throws RemoteException;

  void pause(IObjectWrapper activityWrapper) throws RemoteException;

  void resume(IObjectWrapper activityWrapper) throws RemoteException;

  void destroy() throws RemoteException;

}
