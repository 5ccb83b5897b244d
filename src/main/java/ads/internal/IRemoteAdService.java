package ads.internal;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.FocusChangeListener;
import dynamic.HintViewFragment;

/**
 * Binder interface to the remote ad service; every call can fail with RemoteException when the
 * remote side is gone.
 */
public interface IRemoteAdService extends IInterface {
  void initialize(FocusChangeListener sdkContext) throws RemoteException;

  void setCustomData(HintViewFragment appContext, String customerId)
          throws RemoteException;

  /**
   * flagsHash travels with the settings so the remote side receives both together.
   */
  void startWithFlags(HintViewFragment adsSettingsParcel, int flagsHash)
          throws RemoteException;

  FocusChangeListener getAdUrl(String url) throws RemoteException;

  void setMediaView(HintViewFragment mediaView) throws RemoteException;

  void pause(HintViewFragment activityWrapper) throws RemoteException;

  void resume(HintViewFragment activityWrapper) throws RemoteException;

  void destroy() throws RemoteException;

}
