/*
 * Stand-in for OpenCV's Android loader as the app names it (a_2): b() loads the library bundled
 * in the app (OpenCVLoader.initDebug of the served OpenCV); a() is the OpenCV Manager path: it binds
 * the Manager's engine service through the ServiceConnectionImpl hub (mode 2), and a Manager that
 * can't be bound is handled as missing.
 */
package org.opencv.android;

import android.content.Context;
import android.content.Intent;

import app.media.base.ObservableBase;
import inappreview.ServiceConnectionImpl;
import opencvhelper.LocalDataEntry;

public class a_2 {
    public static boolean b() {
        return OpenCVLoader.initDebug();
    }

    public static void a(Context context, ObservableBase callback) {
        LocalDataEntry entry = new LocalDataEntry();
        entry.context = context;
        entry.loaderCallback = callback;
        entry.version = OpenCVLoader.OPENCV_VERSION;
        ServiceConnectionImpl connection = new ServiceConnectionImpl(entry, 2);
        entry.serviceConnection = connection;
        Intent intent = new Intent("org.opencv.engine.BIND").setPackage("org.opencv.engine");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            context.unbindService(connection);
            LocalDataEntry.handleMissingService(context, callback);
        }
    }
}
