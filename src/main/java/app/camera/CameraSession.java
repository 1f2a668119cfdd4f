/*
 * A cache that keeps the most recently used entries, up to the size it is made with.
 */
package app.camera;

import android.util.LruCache;

public class CameraSession extends LruCache<Object, Object> {
    public CameraSession(int maxSize) {
        super(maxSize);
    }
}
