/*
 * Chooses between the local and the remote version of a module.
 */
package modules;

import android.content.Context;

import app.capture.CameraSession;

public interface VersionPolicy {
    CameraSession selectModule(Context context, String moduleId, VersionSource versions);
}
