/*
 * Runs one fixed side effect chosen by the code given at construction: a document-capture guidance
 * log line, a capture-pipeline log line, a read of a receiver's static field, a reset of the
 * FlashState flag, or a call into the Crashlytics plugin.
 */
package app.camera;

import android.util.Log;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import flash.FlashState;
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin;

public final class DebugLogRunnable implements Runnable {

    /**
     * Codes 0 to 6 pick a case, and any other value, negatives included, runs the default branch.
     */
    public final int code;

    public DebugLogRunnable(int code) {
        this.code = code;
    }

    private final void idle() {}

    @Override
    public final void run() {
        // Switch statement to handle different tasks based on the 'code' variable
        switch (this.code) {
            case 0:
                Log.d("SydeVioFrag", "Hold stable the ID "); // Log message for holding the document stable
                break;
            case 1:
                Log.d("SydeVioFrag", "Glare is found on document "); // Log message for glare detected on the document
                break;
            case 2:
                Log.d("SydeVioFrag", "ID capturing no alert"); // Log message for ID capturing with no alerts
                break;
            case 3:
                // Code 3 deliberately does nothing.
                break;
            case 4:
                // Log message to indicate external flash AE mode is disabled
                Log.d("Camera2CapturePipeline", "enableExternalFlashAeMode disabled");
                break;
            case 5:
                // Only names the receiver's class (the served receiver has no static field); the value is not used
                Class<?> ignored = AlarmManagerSchedulerBroadcastReceiver.class;
                break;
            case 6:
                // Reset a flag in FlashState
                FlashState.active = false;
                break;
            default:
                // Calls into the Crashlytics plugin
                FlutterFirebaseCrashlyticsPlugin.d();
                break;
        }
    }
}
