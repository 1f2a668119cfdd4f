/*
 * Process-wide single instance that owns one CameraSession created with 20.
 */
package app.util2;

import app.camera.CameraSession;

public final class CacheHolder {
    public static final CacheHolder instance = new CacheHolder();
    public final CameraSession cache = new CameraSession(20);

}
