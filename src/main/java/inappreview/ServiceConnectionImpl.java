/*
 * One ServiceConnection class serves four unrelated owners, and mode picks the branch in both
 * callbacks. Mode 0 forwards review-service events to the ReviewServiceManager's handler thread,
 * and 1 wires a geolocator foreground service into its plugin host. Mode 2 runs the OpenCV engine
 * initialisation and reports a status, and any other mode hands a Messenger and queued items to an
 * l0_2 owner. The owner must have the type its mode expects, or the casts throw
 * ClassCastException.
 */
package inappreview;

import coroutines.CoroutineLaunch;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;

import callbacks.DispatchCallback;

import com.baseflow.geolocator.GeolocatorLocationService;
import com.pelteno.insider.l0_2;

import coroutinecontext.ContextElement;

import enginebridge.EngineServiceProxy;

import handlers.DispatchHandler;

import sessions.ViewScale;

import io.flutter.Log;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;

import locationplugin.LocationPluginHost;
import locationplugin.LocationServiceBinder;
import locationplugin.LocationServiceClient;

import opencvhelper.LocalDataEntry;
import app.media.base.ObservableBase;

import org.opencv.core.Core;
import org.opencv.engine.OpenCVEngineInterface$Stub;

public final class ServiceConnectionImpl implements ServiceConnection {

    // Selects which kind of owner this connection serves.
    public final int mode;
    /**
     * Cast according to mode: ReviewServiceManager for 0, LocationPluginHost for 1, LocalDataEntry
     * for 2, l0_2 otherwise.
     */
    public final Object owner;

    public ServiceConnectionImpl(Object obj, int i) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onServiceConnected(ComponentName component, IBinder binder) {
        switch (this.mode) {
            case 0:
                ReviewServiceManager reviewServiceManager = (ReviewServiceManager) this.owner;
                reviewServiceManager.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", component);
                // The binder is passed on inside a task, so the manager's state changes on its own
                // handler thread, in order with other posted work.
                reviewServiceManager.getHandler().post(new ServiceConnectedTask(this, binder));
                return;
            case 1:
                Log.d("FlutterGeolocator", "Geolocator foreground service connected");
                // Any other binder type is ignored, leaving the host without a service.
                if (binder instanceof LocationServiceBinder) {
                    GeolocatorLocationService locationService = ((LocationServiceBinder) binder).service;
                    LocationPluginHost host = (LocationPluginHost) this.owner;
                    host.getClass();
                    Log.d("FlutterGeolocator", "Initializing Geolocator services");
                    host.locationService = locationService;
                    // The host's plugin state is copied into f, and c is incremented before it is
                    // logged, so the log shows the value after this connection.
                    locationService.f = host.pluginState;
                    locationService.c++;
                    int i = locationService.c;
                    android.util.Log.d("FlutterGeolocator", "Flutter engine connected. Connected engine count " + i);
                    LocationServiceClient locationClient = host.locationClient;
                    // A client that already exists receives the service now; without one, only the
                    // host keeps it.
                    if (locationClient != null) {
                        locationClient.locationService = locationService;
                        return;
                    }
                    return;
                }
                return;
            case 2:
                android.util.Log.d("OpenCVManager/Helper", "Service connection created");
                LocalDataEntry localDataEntry = (LocalDataEntry) this.owner;
                localDataEntry.engineService = OpenCVEngineInterface$Stub.asInterface(binder);
                // A null interface means the engine could not be reached, so the missing-service
                // handler takes over and the method returns without unbinding.
                if (localDataEntry.engineService == null) {
                    android.util.Log.d("OpenCVManager/Helper", "OpenCV Manager Service connection fails. May be service was not installed?");
                    LocalDataEntry.handleMissingService((Context) localDataEntry.context, (ObservableBase) localDataEntry.loaderCallback);
                    return;
                }
                LocalDataEntry.pendingInstall = false;
                try {
                    // Engines older than version 2 end with status 4: unbind, then report 4
                    // through showOpenCvLoadError, which also carries the success status 0 further
                    // down.
                    if (((EngineServiceProxy) localDataEntry.engineService).getEngineVersion() < 2) {
                        android.util.Log.d("OpenCVManager/Helper", "Init finished with status " + 4);
                        android.util.Log.d("OpenCVManager/Helper", "Unbind from service");
                        ((Context) localDataEntry.context).unbindService((ServiceConnectionImpl) localDataEntry.serviceConnection);
                        android.util.Log.d("OpenCVManager/Helper", "Calling using callback");
                        ((ObservableBase) localDataEntry.loaderCallback).showOpenCvLoadError(4);
                        return;
                    }
                    android.util.Log.d("OpenCVManager/Helper", "Trying to get library path");
                    String libraryPath = ((EngineServiceProxy) localDataEntry.engineService).getLibraryPath((String) localDataEntry.version);
                    // An empty or missing path leads to a package dialog instead of loading. It
                    // uses kind 0 with a DispatchCallback before any install was requested, and
                    // kind 1 with a DispatchHandler after. This branch returns without unbinding,
                    // so the connection stays open.
                    if (libraryPath == null || libraryPath.length() == 0) {
                        if (!LocalDataEntry.installRequested) {
                            DispatchCallback callback = new DispatchCallback(this, 14);
                            ((ObservableBase) localDataEntry.loaderCallback).showPackageDialog(0, callback);
                            return;
                        } else {
                            DispatchHandler callback2 = new DispatchHandler(this, 14);
                            ((ObservableBase) localDataEntry.loaderCallback).showPackageDialog(1, callback2);
                            return;
                        }
                    }
                    android.util.Log.d("OpenCVManager/Helper", "Trying to get library list");
                    // The flag is reset once a usable path comes back, so a later missing path
                    // shows kind 0 again.
                    LocalDataEntry.installRequested = false;
                    String libraryList = ((EngineServiceProxy) localDataEntry.engineService).getLibraryList((String) localDataEntry.version);
                    android.util.Log.d("OpenCVManager/Helper", "Library list: \"" + libraryList + "\"");
                    android.util.Log.d("OpenCVManager/Helper", "First attempt to load libs");
                    // Status starts at 0 and becomes 255 only if loadLibraries fails; a failed
                    // load, for example, logs "Init finished with status 255" and reports 255.
                    int i2 = 0;
                    if (LocalDataEntry.loadLibraries(localDataEntry, libraryPath, libraryList)) {
                        android.util.Log.d("OpenCVManager/Helper", "First attempt to load libs is OK");
                        String property = System.getProperty("line.separator");
                        // On success, the native build information is split on the platform line
                        // separator and logged one line at a time.
                        String[] split = Core.getBuildInformation().split(property);
                        for (String line : split) {
                            android.util.Log.i("OpenCVManager/Helper", line);
                        }
                    } else {
                        android.util.Log.d("OpenCVManager/Helper", "First attempt to load libs fails");
                        i2 = 255;
                    }
                    android.util.Log.d("OpenCVManager/Helper", "Init finished with status " + i2);
                    // Every finishing path unbinds before calling back, so the callback runs after
                    // the connection is already released.
                    android.util.Log.d("OpenCVManager/Helper", "Unbind from service");
                    ((Context) localDataEntry.context).unbindService((ServiceConnectionImpl) localDataEntry.serviceConnection);
                    android.util.Log.d("OpenCVManager/Helper", "Calling using callback");
                    ((ObservableBase) localDataEntry.loaderCallback).showOpenCvLoadError(i2);
                    return;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    android.util.Log.d("OpenCVManager/Helper", "Init finished with status 255");
                    android.util.Log.d("OpenCVManager/Helper", "Unbind from service");
                    ((Context) localDataEntry.context).unbindService((ServiceConnectionImpl) localDataEntry.serviceConnection);
                    android.util.Log.d("OpenCVManager/Helper", "Calling using callback");
                    ((ObservableBase) localDataEntry.loaderCallback).showOpenCvLoadError(255);
                    return;
                }
            default:
                l0_2 sessionClient = (l0_2) this.owner;
                // Items that arrived before the connection wait in deque d. The Messenger is
                // stored first, then d is drained into a fresh list, which is handed with the
                // owner to the launched ViewScale block in a scope built from b.
                android.util.Log.d("SessionLifecycleClient", "Connected to SessionLifecycleService. Queue size " + ((LinkedBlockingDeque) sessionClient.d).size());
                sessionClient.c_2 = new Messenger(binder);
                ArrayList arrayList = new ArrayList();
                ((LinkedBlockingDeque) sessionClient.d).drainTo(arrayList);
                CoroutineLaunch.launch(CoroutineLaunch.scopeOf((ContextElement) sessionClient.b), null, new ViewScale(sessionClient, arrayList, null), 3);
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.mode) {
            case 0:
                ReviewServiceManager reviewServiceManager = (ReviewServiceManager) this.owner;
                reviewServiceManager.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                // Teardown is posted as a ServiceTask with mode 1, so it runs on the manager's
                // handler thread after any earlier posted work.
                reviewServiceManager.getHandler().post(new ServiceTask(this, 1));
                return;
            case 1:
                Log.d("FlutterGeolocator", "Geolocator foreground service disconnected");
                LocationPluginHost host = (LocationPluginHost) this.owner;
                GeolocatorLocationService geolocatorLocationService = host.locationService;
                // Only a held service is cleared, by setting its e to null and dropping it from
                // the host; without one, nothing happens.
                if (geolocatorLocationService != null) {
                    geolocatorLocationService.e = null;
                    host.locationService = null;
                    return;
                }
                return;
            case 2:
                ((LocalDataEntry) this.owner).engineService = null;
                return;
            default:
                android.util.Log.d("SessionLifecycleClient", "Disconnected from SessionLifecycleService");
                l0_2 sessionClient = (l0_2) this.owner;
                // Only c_2 is cleared; the deque d is left as it is.
                sessionClient.c_2 = null;
                sessionClient.getClass();
                return;
        }
    }
}
