/*
 * Stand-in for OpenCV's asynchronous OpenCV Manager helper (not in the served OpenCV 4.10): one
 * initialisation's context, loader callback, wanted version, engine service and connection.
 * loadLibraries loads the engine's libraries (a ";"-separated list) from its path; a missing
 * Manager can't be installed on this host (no store), so the callback hears 2 (market error).
 */
package opencvhelper;

import android.content.Context;
import android.util.Log;

import java.io.File;

import app.media.base.ObservableBase;

public class LocalDataEntry {
    public static boolean pendingInstall;
    public static boolean installRequested;
    public Object engineService;
    public Object context;
    public Object loaderCallback;
    public Object version;
    public Object serviceConnection;

    public static void handleMissingService(Context context, ObservableBase callback) {
        Log.d("OpenCVManager/Helper", "OpenCV Manager is not installed on " + context.getPackageName());
        callback.showOpenCvLoadError(2);
    }

    public static boolean loadLibraries(LocalDataEntry entry, String path, String libraryList) {
        boolean loaded = true;
        for (String name : (libraryList == null ? "" : libraryList).split(";")) {
            if (name.trim().isEmpty()) {
                continue;
            }
            try {
                System.load(path + File.separator + name.trim());
            } catch (UnsatisfiedLinkError e) {
                Log.d("OpenCVManager/Helper", "Cannot load library \"" + name + "\"");
                loaded = false;
            }
        }
        return loaded;
    }
}
