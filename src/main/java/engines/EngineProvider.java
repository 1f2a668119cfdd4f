/*
 * Gives the camcorder profiles of a camera.
 */
package engines;

import android.media.CamcorderProfile;

public interface EngineProvider {
    CamcorderProfile getProfile(int cameraId, int quality);

    boolean hasProfile(int cameraId, int quality);
}
