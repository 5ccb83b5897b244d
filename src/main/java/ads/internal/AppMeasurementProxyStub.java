/*
 * Handles incoming Binder transactions for a measurement proxy by forwarding them to the
 * MeasurementService at ((IIntentProxy) this).holder.service. Each transaction code reads its
 * arguments from the request parcel in a fixed order. It then either queues a task with execute or
 * calls a service method directly. Codes that return data wait on a BlockingResult or read the
 * service, then write an exception-free header and the value. Codes that return nothing break out
 * of the switch and share one trailing writeNoException.
 */
package ads.internal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.BlockingResult;
import com.google.android.gms.internal.measurement.ClearConditionalPropertyTask;
import com.google.android.gms.internal.measurement.GetAppInstanceIdTask;
import com.google.android.gms.internal.measurement.GetBundleTask;
import com.google.android.gms.internal.measurement.GetCachedAppIdTask;
import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.android.gms.internal.measurement.MeasurementService;
import com.google.android.gms.internal.measurement.RemoveEventListenerTask;
import com.google.android.gms.internal.measurement.ResultTask;
import com.google.android.gms.internal.measurement.ServiceTask;
import com.google.android.gms.internal.measurement.SetConditionalPropertyTask;
import com.google.android.gms.internal.measurement.SetUserPropertyTask;

import java.util.List;
import java.util.Map;

/**
 * Left abstract: every handled code casts this to IIntentProxy, so a concrete subclass that is not
 * an IIntentProxy throws ClassCastException on its first handled call.
 */
public abstract class AppMeasurementProxyStub extends BinderStub {
    /**
     * Returns false for unknown codes and true after writing a reply for codes 1 to 19. Arguments
     * are read in the exact order the calling side wrote them, so reordering any read misaligns
     * every later field.
     */
    @Override
    public final boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2) {
        // Shared defaults: activity stays null when case 15 gets no listener binder, and list
        // stays false unless case 5 reads a nonzero flag.
        Activity activity = null;
        String string = null;
        boolean list = false;
        switch (n) {
            default: {
                return false;
            }
            case 19: {
                // The bundle is cast to Bundle and passed to ResultTask with 0; case 17 uses the
                // same task class with a BlockingResult and 1 instead.
                final Parcelable parcel3 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                // enforceNoDataAvail is called only after every argument is read, and each case
                // that reads input keeps that order.
                ParcelUtils.enforceNoDataAvail(parcel);
                final MeasurementService service14 = ((IIntentProxy) this).holder.service;
                // getClass() throws NullPointerException if the service is null, so no task is
                // built or queued then; every case that queues work repeats this check.
                service14.getClass();
                service14.execute(new ResultTask(service14, (Bundle) parcel3, 0));
                break;
            }
            case 18: {
                // Answered from the appInstanceId field with no task queued, unlike case 10, which
                // gets an id through GetAppInstanceIdTask.
                string = ((IIntentProxy) this).holder.service.appInstanceId;
                parcel2.writeNoException();
                parcel2.writeString(string);
                return true;
            }
            case 17: {
                final MeasurementService service = ((IIntentProxy) this).holder.service;
                service.getClass();
                // The BlockingResult goes to the queued task, and getString(500L) is then read on
                // this thread, so the reply depends on that work.
                final BlockingResult parcelable2 = new BlockingResult();
                service.execute(new ResultTask(service, parcelable2, 1));
                string = parcelable2.getString(500L);
                parcel2.writeNoException();
                parcel2.writeString(string);
                return true;
            }
            case 16: {
                final MeasurementService service2 = ((IIntentProxy) this).holder.service;
                service2.getClass();
                final BlockingResult parcelable3 = new BlockingResult();
                // Same shape as case 17, with GetCachedAppIdTask and 0.
                service2.execute(new GetCachedAppIdTask(service2, parcelable3, 0));
                string = parcelable3.getString(500L);
                parcel2.writeNoException();
                parcel2.writeString(string);
                return true;
            }
            case 15: {
                // Here the listener binder comes before the two strings, while case 4 reads two
                // strings before its binder, so the two request layouts differ.
                final dynamic.FocusChangeListener asInterface = dynamic.FocusChangeListener.Stub.asInterface(parcel.readStrongBinder());
                final String string2 = parcel.readString();
                final String string3 = parcel.readString();
                ParcelUtils.enforceNoDataAvail(parcel);
                // With a null binder, activity stays null and is still passed on; an unwrapped
                // object that is not an Activity makes this cast throw ClassCastException.
                if (asInterface != null) {
                    activity = (Activity)dynamic.ObjectWrapper.unwrap(asInterface);
                }
                final MeasurementService service3 = ((IIntentProxy) this).holder.service;
                service3.getClass();
                service3.execute(new com.google.android.gms.internal.measurement.SetCurrentScreenTask(service3, activity, string2, string3));
                break;
            }
            case 14: {
                final String string4 = parcel.readString();
                ParcelUtils.enforceNoDataAvail(parcel);
                final MeasurementService service4 = ((IIntentProxy) this).holder.service;
                service4.getClass();
                service4.execute(new RemoveEventListenerTask(service4, string4));
                break;
            }
            case 13: {
                final String string5 = parcel.readString();
                ParcelUtils.enforceNoDataAvail(parcel);
                final MeasurementService service5 = ((IIntentProxy) this).holder.service;
                service5.getClass();
                service5.execute(new ClearConditionalPropertyTask(service5, string5));
                break;
            }
            case 12: {
                // Answered synchronously from getCurrentTime; the reply is the header, then a
                // long.
                final long currentTime = ((IIntentProxy) this).holder.service.getCurrentTime();
                parcel2.writeNoException();
                parcel2.writeLong(currentTime);
                return true;
            }
            case 11: {
                final MeasurementService service6 = ((IIntentProxy) this).holder.service;
                service6.getClass();
                final BlockingResult parcelable4 = new BlockingResult();
                // ServiceTask with a BlockingResult and 1 yields a string, while case 7 uses the
                // same class with a Bundle and 0 and replies with nothing.
                service6.execute(new ServiceTask(service6, parcelable4, 1));
                string = parcelable4.getString(500L);
                parcel2.writeNoException();
                parcel2.writeString(string);
                return true;
            }
            case 10: {
                final MeasurementService service7 = ((IIntentProxy) this).holder.service;
                service7.getClass();
                final BlockingResult parcelable5 = new BlockingResult();
                service7.execute(new GetAppInstanceIdTask(service7, parcelable5));
                // This case passes 50 to getString, a tenth of the 500 that codes 11, 16 and 17
                // pass.
                string = parcelable5.getString(50L);
                parcel2.writeNoException();
                parcel2.writeString(string);
                return true;
            }
            case 9: {
                final String string6 = parcel.readString();
                final String string7 = parcel.readString();
                ParcelUtils.enforceNoDataAvail(parcel);
                // Called directly rather than queued; writeList requires each element to be a type
                // Parcel can write.
                final List conditionalUserProperties = ((IIntentProxy) this).holder.service.getConditionalUserProperties(string6, string7);
                parcel2.writeNoException();
                parcel2.writeList(conditionalUserProperties);
                return true;
            }
            case 8: {
                final String string8 = parcel.readString();
                final String string9 = parcel.readString();
                final Parcelable parcel4 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                final MeasurementService service8 = ((IIntentProxy) this).holder.service;
                service8.getClass();
                service8.execute(new SetConditionalPropertyTask(service8, string8, string9, (Bundle) parcel4));
                break;
            }
            case 7: {
                final Parcelable parcel5 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                final MeasurementService service9 = ((IIntentProxy) this).holder.service;
                service9.getClass();
                service9.execute(new ServiceTask(service9, (Bundle) parcel5, 0));
                break;
            }
            case 6: {
                final String string10 = parcel.readString();
                ParcelUtils.enforceNoDataAvail(parcel);
                final int maxUserProperties = ((IIntentProxy) this).holder.service.getMaxUserProperties(string10);
                parcel2.writeNoException();
                parcel2.writeInt(maxUserProperties);
                return true;
            }
            case 5: {
                final String string11 = parcel.readString();
                final String string12 = parcel.readString();
                final ClassLoader classLoader = ParcelUtils.classLoader;
                // Any nonzero int sets the flag: 1 or -1 gives true, and 0 leaves it false.
                if (parcel.readInt() != 0) {
                    list = true;
                }
                ParcelUtils.enforceNoDataAvail(parcel);
                final Map userProperties = ((IIntentProxy) this).holder.service.getUserProperties(string11, string12, list);
                parcel2.writeNoException();
                parcel2.writeMap((Map)userProperties);
                return true;
            }
            case 4: {
                final String string13 = parcel.readString();
                final String string14 = parcel.readString();
                final dynamic.FocusChangeListener asInterface2 = dynamic.FocusChangeListener.Stub.asInterface(parcel.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(parcel);
                // Unlike case 15, the unwrapped value stays an Object and is null when no binder
                // was sent.
                final Object unwrap = (asInterface2 != null) ? dynamic.ObjectWrapper.unwrap(asInterface2) : null;
                final MeasurementService service10 = ((IIntentProxy) this).holder.service;
                service10.getClass();
                service10.execute(new SetUserPropertyTask(service10, string13, string14, unwrap));
                break;
            }
            case 3: {
                final String string15 = parcel.readString();
                final String string16 = parcel.readString();
                final Parcelable parcel6 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                final MeasurementService service11 = ((IIntentProxy) this).holder.service;
                service11.getClass();
                service11.execute(new LogEventTask(service11, string15, string16, (Bundle) parcel6, true));
                break;
            }
            case 2: {
                final Parcelable parcel7 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                final MeasurementService service12 = ((IIntentProxy) this).holder.service;
                service12.getClass();
                final BlockingResult parcelable6 = new BlockingResult();
                // Cases 2 and 1 queue the same GetBundleTask, but only this case reads the filled
                // bundle with getBundle(5000L) and writes it into the reply.
                service12.execute(new GetBundleTask(service12, (Bundle) parcel7, parcelable6));
                final Bundle bundle = parcelable6.getBundle(5000L);
                parcel2.writeNoException();
                ParcelUtils.writeBundle(parcel2, bundle);
                return true;
            }
            case 1: {
                final Parcelable parcel8 = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(parcel);
                final MeasurementService service13 = ((IIntentProxy) this).holder.service;
                service13.getClass();
                final BlockingResult parcelable7 = new BlockingResult();
                service13.execute(new GetBundleTask(service13, (Bundle) parcel8, parcelable7));
                break;
            }
        }
        // Reached only by the nine cases that break (1, 3, 4, 7, 8, 13, 14, 15, 19); their reply
        // is just the exception-free header.
        parcel2.writeNoException();
        return true;
    }

    public AppMeasurementProxyStub() {
        // The calling side must send the same descriptor string as this interface token.
        super("com.google.android.gms.ads.measurement.IAppMeasurementProxy");
    }
}
