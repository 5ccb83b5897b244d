/*
 * Adapts a remote NativeAd into the NativeAdLoadResult shape. The constructor reads images, mute
 * reasons, the icon and the video controller in separate try blocks, so a RemoteException in one
 * step is logged and the later steps still run. The image and mute-reason lists and the icon are
 * fetched once and cached. The text and rating getters call the remote ad on every call and return
 * null when the call fails.
 */
package ads.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import ads.client.MuteThisAdReason;
import ads.client.MuteThisAdReasonConstants;
import ads.client.MuteThisAdReasonProxy;
import dynamic.FocusChangeListener;
import mute.MuteReasonWrapper;
import nativead.NativeAdLoadResult;

public final class NativeAdData extends NativeAdLoadResult {
    /**
     * Holds NativeAdImageWrapper entries. It stays empty when the remote list is null or the fetch
     * fails, and it keeps any entries added before a failure part way through the loop.
     */
    public final ArrayList images;
    public final NativeAdImageWrapper icon;
    /**
     * Holds MuteReasonWrapper entries, filled the same way as images.
     */
    public final ArrayList muteReasons;
    public final NativeAd adSource;

    public NativeAdData(NativeAd nativeAdData) {
        NativeAdImageWrapper nativeAdImageWrapper = null;
        this.images = new ArrayList();
        this.muteReasons = new ArrayList();
        this.adSource = nativeAdData;
        try {
            List<?> images = nativeAdData.getImages();
            if (images != null) {
                for (Object image : images) {
                    PopUpBinding nativeAdImage;
                    // Only IBinder entries are converted; any other object, and a null binder, is
                    // dropped rather than added as null.
                    if (image instanceof IBinder) {
                        IBinder iBinder = (IBinder) image;
                        int i = NativeAdImageConstants.VALUE;
                        if (iBinder == null) {
                            nativeAdImage = null;
                        } else {
                            // queryLocalInterface returns an in-process object when the binder
                            // lives in the same process. That object is used directly if it
                            // implements PopUpBinding; otherwise a NativeAdImageProxy talks to the
                            // binder over IPC.
                            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                            nativeAdImage = queryLocalInterface instanceof PopUpBinding ? (PopUpBinding) queryLocalInterface : new NativeAdImageProxy(iBinder);
                        }
                    } else {
                        nativeAdImage = null;
                    }
                    if (nativeAdImage != null) {
                        this.images.add(new NativeAdImageWrapper(nativeAdImage));
                    }
                }
            }
        } catch (RemoteException e) {
            AdsLogger.logErrorWithThrowable("", e);
        }
        try {
            List<?> muteReasons = this.adSource.getMuteReasons();
            if (muteReasons != null) {
                for (Object muteReason : muteReasons) {
                    MuteThisAdReason muteThisAdReason;
                    if (muteReason instanceof IBinder) {
                        IBinder iBinder2 = (IBinder) muteReason;
                        int i2 = MuteThisAdReasonConstants.VALUE;
                        if (iBinder2 == null) {
                            muteThisAdReason = null;
                        } else {
                            // Makes the same local-or-proxy choice as for images, using the
                            // mute-reason descriptor and MuteThisAdReasonProxy.
                            IInterface queryLocalInterface2 = iBinder2.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
                            muteThisAdReason = queryLocalInterface2 instanceof MuteThisAdReason ? (MuteThisAdReason) queryLocalInterface2 : new MuteThisAdReasonProxy(iBinder2);
                        }
                    } else {
                        muteThisAdReason = null;
                    }
                    if (muteThisAdReason != null) {
                        this.muteReasons.add(new MuteReasonWrapper(muteThisAdReason));
                    }
                }
            }
        } catch (RemoteException e2) {
            AdsLogger.logErrorWithThrowable("", e2);
        }
        try {
            // A null icon or a failed call leaves icon null, and getIconImage then returns null.
            PopUpBinding iconImage = this.adSource.getIcon();
            if (iconImage != null) {
                nativeAdImageWrapper = new NativeAdImageWrapper(iconImage);
            }
        } catch (RemoteException e3) {
            AdsLogger.logErrorWithThrowable("", e3);
        }
        // Assigned once, after the try, so the final field is set on every path, including the
        // failure path.
        this.icon = nativeAdImageWrapper;
        try {
            NativeAd iNativeAd = this.adSource;
            if (iNativeAd.getVideoController() != null) {
                new VideoControllerWrapper(iNativeAd.getVideoController());
            }
        } catch (RemoteException e4) {
            AdsLogger.logErrorWithThrowable("", e4);
        }
    }

    @Override
    public final String getHeadline() {
        try {
            return this.adSource.getHeadline();
        } catch (RemoteException e) {
            AdsLogger.logErrorWithThrowable("", e);
            return null;
        }
    }

    @Override
    public final String getBody() {
        try {
            return this.adSource.getBody();
        } catch (RemoteException e) {
            AdsLogger.logErrorWithThrowable("", e);
            return null;
        }
    }

    @Override
    public final String getCallToAction() {
        try {
            return this.adSource.getCallToAction();
        } catch (RemoteException e) {
            AdsLogger.logErrorWithThrowable("", e);
            return null;
        }
    }

    @Override
    public final String getAdvertiser() {
        try {
            return this.adSource.getAdvertiser();
        } catch (RemoteException e) {
            AdsLogger.logErrorWithThrowable("", e);
            return null;
        }
    }

    /**
     * Makes no remote call and returns the wrapper built in the constructor.
     */
    @Override
    public final NativeAdImageWrapper getIconImage() {
        return icon;
    }

    @Override
    public final String getPrice() {
        try {
            return this.adSource.getPrice();
        } catch (RemoteException e) {
            AdsLogger.logErrorWithThrowable("", e);
            return null;
        }
    }

    @Override
    public final Double getStarRating() {
        try {
            double starRating = this.adSource.getStarRating();
            // -1.0 is mapped to null, and any other value is boxed as is; for example, 4.5 yields
            // Double 4.5.
            return starRating == -1.0d ? null : Double.valueOf(starRating);
        } catch (RemoteException e) {
            AdsLogger.logErrorWithThrowable("", e);
            return null;
        }
    }

    @Override
    public final String getStore() {
        try {
            return this.adSource.getStore();
        } catch (RemoteException e) {
            AdsLogger.logErrorWithThrowable("", e);
            return null;
        }
    }

    @Override
    public final FocusChangeListener getMediaContent() {
        // Starts as null, so a failed remote call returns null, just like the string getters.
        FocusChangeListener focusChangeListener = null;
        try {
            focusChangeListener = this.adSource.getMediaContent();
        } catch (RemoteException e) {
            AdsLogger.logErrorWithThrowable("", e);
        }
        return focusChangeListener;
    }
}
