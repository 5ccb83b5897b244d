/*
 * Runnable that performs one of several unrelated jobs, chosen by taskType, on whichever thread
 * executes it. Inside run, the three generic arguments are cast according to the type. Type 0
 * initializes MobileAdsState under its lock, 1 only null-checks a TaskTarget, 2 registers a
 * measurement proxy with a dynamically loaded manager, 3 notifies a consent listener and may
 * preload a consent form, and 4 queries the install referrer service. Any other value sends
 * default event parameters to the measurement service. The constructors differ in which argument
 * slot each parameter fills, so callers must pick the one whose layout matches what run expects.
 */
package ads.client;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;

import adsinternal.AdFlags;
import ads.internal.AdsLogger;
import adsinternal.AppMeasurementProxy;
import adsinternal.Flag;
import adsinternal.MeasurementManager;
import ads.internal.MeasurementManagerProxy;
import ads.internal.MeasurementManagerStub;
import ads.internal.WrappedException;
import com.google.android.gms.common.internal.Preconditions;
import consent.CompositeFactory;
import consent.ConfigFactory;
import consent.ConsentComponent;
import consent.ConsentForm;
import consent.ConsentManager;
import consent.ConsentRequest;
import consent.DelegateProvider;
import consent.DoubleCheck;
import consent.FormLoader;
import consent.FormResources;
import consent.IndexedProvider;
import consent.InstanceFactory;
import consent.LoaderFactory;
import consent.MainThread;
import consent.Provider;
import consentapi.ConsentUpdateListener;
import app.layout.ConsentInfoProvider;
import dynamic.ObjectWrapper;
import formdi.FormComponentBuilder;
import measurement.AppMetadata;
import measurement.MeasurementHost;
import measurement.MeasurementLogger;
import measurement.MeasurementServiceApi;
import measurement.ReferrerConnection;
import measurement.ReferrerFetcher;
import measurement.ServiceConnector;
import measurement.WorkerScheduler;
import measurementsdk.MeasurementSdk;
import runnables.IndexedPairRunnable;
import runnables.IndexedRunnable;
import tasks.TaskTarget;

import java.util.Objects;

public final class DispatchTask implements Runnable 
{
    /**
     * Selects the branch in run; every value outside 0 to 4 takes the default branch.
     */
    public final int taskType;
    /**
     * Untyped payloads whose meaning depends on taskType; a mismatched argument shows up as a
     * ClassCastException in run.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public DispatchTask(final Object obj, final Object obj2, final Object obj3, final int n) 
    {
        taskType = n;
        arg1 = obj;
        arg2 = obj2;
        arg3 = obj3;
    }

    @Override
    public final void run() 
    {
        int taskType2 = taskType;
        // Stays null when the module returns no binder; see the catch around
        // registerMeasurementProxy.
        MeasurementManager manager = null;
        switch (taskType2) 
        {
            default: 
            {
                // In the default branch, arg1 is the ServiceConnector, arg2 the AppMetadata and
                // arg3 the Bundle of parameters. Without a connected service the parameters are
                // dropped with an error log instead of being queued.
                Object metadata = this.arg2;
                ServiceConnector connector = (ServiceConnector) arg1;
                MeasurementServiceApi service = connector.service;
                if (service == null) 
                {
                    MeasurementLogger logger = connector.host.logger;
                    MeasurementHost.ensureInitialized(logger);
                    logger.errorLog.log("Failed to send default event parameters to service");
                } 
                else 
                {
                    try 
                    {
                        // A null metadata throws NullPointerException here, and the
                        // RemoteException catch below does not handle it.
                        Preconditions.checkNotNull((AppMetadata) metadata);
                        service.setDefaultEventParameters((Bundle) arg3, (AppMetadata) metadata);
                    } 
                    catch (RemoteException ex) 
                    {
                        MeasurementLogger logger = connector.host.logger;
                        MeasurementHost.ensureInitialized(logger);
                        logger.errorLog.logWithValue(ex, "Failed to send default event parameters to service");
                    }
                }
                return;
            }
            case 4: 
            {
                // Here arg1 supplies the package name and arg2 the referrer service. The scheduler
                // check runs before the query so the remote call is made only on the worker
                // thread.
                ReferrerConnection connection = (ReferrerConnection) arg1;
                ReferrerFetcher fetcher = connection.fetcher;
                com.google.android.gms.internal.measurement.l0_2 referrerService = (com.google.android.gms.internal.measurement.l0_2) this.arg2;
                MeasurementHost host = fetcher.host;
                WorkerScheduler scheduler = host.scheduler;
                MeasurementHost.ensureInitialized(scheduler);
                scheduler.checkOnWorkerThread();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", connection.packageName);
                try {
                    // A null result and any exception are both logged and not rethrown; for
                    // exceptions, only the message is logged.
                    if (referrerService.k1(bundle) == null) {
                        MeasurementLogger logger = host.logger;
                        MeasurementHost.ensureInitialized(logger);
                        logger.errorLog.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception ex2) {
                    MeasurementLogger logger = host.logger;
                    MeasurementHost.ensureInitialized(logger);
                    logger.errorLog.logWithValue(ex2.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                WorkerScheduler scheduler2 = host.scheduler;
                MeasurementHost.ensureInitialized(scheduler2);
                scheduler2.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 3: 
            {
                // Here arg1 is the ConsentRequest, arg2 the ConsentManager and arg3 the listener.
                // The null checks come first, so a null manager or listener fails before anything
                // is posted. The listener is notified on the main handler whatever the request
                // status; the form is preloaded only when status is not 2.
                ConsentManager consentManager = (ConsentManager) arg2;
                ConsentUpdateListener listener = (ConsentUpdateListener) arg3;
                ConsentRequest request = (ConsentRequest) arg1;
                consentManager.getClass();
                Objects.requireNonNull(listener);
                consentManager.mainHandler.post(new IndexedRunnable(1, listener));
                if (request.status != 2) 
                {
                    FormLoader formLoader = consentManager.formLoader;
                    FormResources resources = (FormResources) formLoader.resourcesRef.get();
                    if (resources == null) 
                    {
                        Log.e("UserMessagingPlatform",
                                "Failed to load and cache a form due to null consent form resources.");
                    } 
                    else 
                    {
                        // Assembles the form's dependency graph by hand. formProvider is created
                        // empty and handed to LoaderFactory before its delegate exists, which lets
                        // the loader and the info provider refer to each other. The delegate is
                        // then set once, and a second assignment would throw.
                        FormComponentBuilder builder = (FormComponentBuilder) formLoader.builderProvider.get();
                        builder.resources = resources;
                        ConsentComponent component = (ConsentComponent) builder.parent;
                        InstanceFactory applicationFactory = component.applicationFactory;
                        Provider cachedProvider = DoubleCheck.provider(new IndexedProvider(applicationFactory, 0));
                        InstanceFactory resourcesFactory = new InstanceFactory(resources);
                        DelegateProvider formProvider = new DelegateProvider();
                        InstanceFactory sharedFactory = component.applicationFactory;
                        Provider networkProvider = component.networkProvider;
                        ConfigFactory configFactory = component.configFactory;
                        Provider sharedProvider = component.sharedProvider;
                        LoaderFactory loaderFactory = new LoaderFactory(sharedFactory, cachedProvider, networkProvider, configFactory, formProvider, sharedProvider);
                        CompositeFactory compositeFactory = new CompositeFactory(cachedProvider, loaderFactory);
                        Provider storageProvider = component.storageProvider;
                        Provider infoProvider = DoubleCheck.provider(new ConsentInfoProvider(sharedFactory, storageProvider, cachedProvider, sharedProvider, resourcesFactory, compositeFactory));
                        if (formProvider.delegate != null) {
                            throw new IllegalStateException();
                        }
                        formProvider.delegate = infoProvider;
                        // The form is marked cached before it is handed to formLoader on the main
                        // thread.
                        ConsentForm form = (ConsentForm) formProvider.get();
                        form.cached = true;
                        MainThread.handler.post(new IndexedPairRunnable(formLoader, 1, form));
                    }
                }
                return;
            }
            case 2: 
            {
                // Here arg1 is a string passed through to the SDK factory, and arg3 is the
                // Context. The flags must be initialized before they are read through
                // FragmentBinding.instance.
                Context context = (Context) arg3;
                String str = (String) arg1;
                AdFlags.initialize(context);
                Bundle bundle2 = new Bundle();
                Flag measurementFlag = AdFlags.measurementEnabled;
                FragmentBinding fragmentBinding = FragmentBinding.instance;
                bundle2.putBoolean("measurementEnabled", (Boolean) fragmentBinding.flags.read(measurementFlag));
                Flag storageFlag = AdFlags.storageDenied;
                // When storage is denied, both ad and analytics storage are marked denied in the
                // bundle used to create the SDK.
                if ((Boolean) fragmentBinding.flags.read(storageFlag))
                {
                    bundle2.putString("ad_storage", "denied");
                    bundle2.putString("analytics_storage", "denied");
                }
                MeasurementSdk sdk = com.google.android.gms.internal.measurement.c2_2.e(context, "FA-Ads", "am", str, bundle2).d;
                Exception failure;
                // A failure while obtaining the manager is logged wrapped once more.
                loading:
                {
                    // Each try stores its error in failure and breaks out of the labeled block.
                    // Reaching the log after the block therefore means one step failed, while
                    // success returns from inside the block.
                    DynamiteModule module;
                    try 
                    {
                        module = DynamiteModule.load(context, DynamiteModule.b, "com.google.android.gms.ads.dynamite");
                    } 
                    catch (Exception e2) 
                    {
                        failure = new WrappedException(e2);
                        break loading;
                    }
                    try 
                    {
                        IBinder binder = module.instantiate("com.google.android.gms.ads.measurement.DynamiteMeasurementManager");
                        int defaultValue = MeasurementManagerStub.DEFAULT_VALUE;
                        if (binder != null) 
                        {
                            // An implementation from the same process is used directly; otherwise
                            // calls go through MeasurementManagerProxy.
                            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.measurement.IMeasurementManager");
                            manager = queryLocalInterface instanceof MeasurementManager ? (MeasurementManager) queryLocalInterface : new MeasurementManagerProxy(binder);
                        }
                    } 
                    catch (Exception e2) 
                    {
                        failure = e2;
                        break loading;
                    }
                    try 
                    {
                        // If no binder was returned, manager is null. The resulting
                        // NullPointerException is caught and logged together with remote failures.
                        manager.registerMeasurementProxy(new ObjectWrapper<>(context), new AppMeasurementProxy(sdk));
                    } 
                    catch (NullPointerException | RemoteException ex) 
                    {
                        AdsLogger.logException(ex);
                    }
                    return;
                }
                AdsLogger.logException(new WrappedException(failure));
                return;
            }
            case 1: 
            {
                // Only dereferences the target, so a null arg1 throws NullPointerException;
                // nothing else is done.
                TaskTarget target = (TaskTarget) arg1;
                target.getClass();
                return;
            }
            case 0: 
            {
                // initializeLocked is called only while holding state.lock.
                MobileAdsState state = (MobileAdsState) arg2;
                Context context2 = (Context) arg3;
                synchronized (state.lock) 
                {
                    state.initializeLocked(context2);
                    return;
                }
            }
        }
    }

    /**
     * Fills the same slots as the first constructor but rotated: the first parameter goes to arg2,
     * the second to arg3 and the third to arg1. The last int only distinguishes the signature.
     */
    public DispatchTask(final Object obj, final Object obj2, final Object obj3, final int n, final int unused) 
    {
        taskType = n;
        arg2 = obj;
        arg3 = obj2;
        arg1 = obj3;
    }

    /**
     * Builds a type 0 task whose Activity serves as the Context passed to initializeLocked.
     */
    public DispatchTask(final MobileAdsState state, final Activity activity) 
    {
        taskType = 0;
        arg2 = state;
        arg3 = activity;
        arg1 = null;
    }
}
