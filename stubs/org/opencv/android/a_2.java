/*
 * Stand-in for OpenCV's Android loader as the app names it (a_2): b() loads the library bundled
 * in the app (OpenCVLoader.initDebug of the served OpenCV); a() is the OpenCV Manager path, which
 * this host has no Manager app for, so the callback is told that the initialisation failed (255).
 */
package org.opencv.android;

import android.content.Context;

import app.media.base.ObservableBase;

public class a_2 {
    public static boolean b() {
        return OpenCVLoader.initDebug();
    }

    public static void a(Context context, ObservableBase callback) {
        callback.showOpenCvLoadError(255);
    }
}
