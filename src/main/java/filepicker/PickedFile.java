/*
 * A file the user picked: its local path, name, source URI, size and, when asked for, its bytes;
 * toMap gives the form sent to the Flutter side.
 */
package filepicker;

import android.net.Uri;

import java.util.HashMap;

public final class PickedFile {
    public final String path;
    public final String name;
    public final Uri uri;
    public final long size;
    public final byte[] bytes;

    public PickedFile(String path, String name, Uri uri, long size, byte[] bytes) {
        this.path = path;
        this.name = name;
        this.uri = uri;
        this.size = size;
        this.bytes = bytes;
    }

    public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("path", path);
        map.put("name", name);
        map.put("size", size);
        map.put("bytes", bytes);
        map.put("identifier", uri.toString());
        return map;
    }

    @Override
    public String toString() {
        return path;
    }
}
