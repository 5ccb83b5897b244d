/*
 * Wraps a remote PopUpBinding image and unwraps its drawable once, at construction. The
 * constructor then makes four remote calls in a fixed order: recordImpression, startImage, onShown
 * and stop. Each call has its own try, so a failure is logged and the remaining calls still run.
 */
package ads.internal;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import dynamic.FocusChangeListener;
import dynamic.HintViewFragment;
import nativead.NativeAdLoadResult;

/** Wraps a remote native ad image. */
public final class NativeAdImageWrapper extends NativeAdLoadResult.ImageBase {

  public final PopUpBinding mInternalImage;
  public final Drawable mDrawable;

  public NativeAdImageWrapper(PopUpBinding nativeAdImage) {
    mInternalImage = nativeAdImage;
    Drawable drawable = null;
    try {
      FocusChangeListener wrapper = nativeAdImage.getDrawableWrapper();
      // The unwrapped object is cast to Drawable; mDrawable stays null when no wrapper is returned
      // or the call fails.
      drawable = wrapper != null ? (Drawable) HintViewFragment.unwrap(wrapper) : null;
    } catch (RemoteException e) {
      AdsLogger.logErrorWithThrowable("", e);
    }
    mDrawable = drawable;

    try {
      mInternalImage.recordImpression();
    } catch (RemoteException e) {
      AdsLogger.logErrorWithThrowable("", e);
    }
    try {
      mInternalImage.startImage();
    } catch (RemoteException e) {
      AdsLogger.logErrorWithThrowable("", e);
    }
    try {
      mInternalImage.onShown();
    } catch (RemoteException e) {
      AdsLogger.logErrorWithThrowable("", e);
    }
    try {
      mInternalImage.stop();
    } catch (RemoteException e) {
      AdsLogger.logErrorWithThrowable("", e);
    }
  }
}
