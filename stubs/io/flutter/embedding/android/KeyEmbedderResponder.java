/*
 * Stands for the Flutter embedding's key responder (not served): the keys it holds pressed, by
 * physical key, and the key events it sends to the Flutter side. a() is its synchronizing step: a
 * key still held that the platform no longer reports is released with a synthesized key-up; b() is
 * the reverse: a key the platform reports held under a physical key is pressed with a key-down.
 */
package io.flutter.embedding.android;

import android.view.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KeyEmbedderResponder {
    public final HashMap<Long, Long> pressingRecords = new HashMap<>();
    public final List<long[]> sentEvents = new ArrayList<>();

    public static void a(KeyEmbedderResponder responder, KeyboardMap.KeyPair key, KeyEvent event) {
        if (responder.pressingRecords.remove(key.physicalKey) == null) {
            return;
        }
        responder.sentEvents.add(new long[]{event.getEventTime(), KeyEvent.ACTION_UP, key.physicalKey, key.logicalKey, 1});
    }

    public static void b(KeyEmbedderResponder responder, KeyboardMap.KeyPair key, long physicalKey, KeyEvent event) {
        responder.pressingRecords.put(physicalKey, key.logicalKey);
        responder.sentEvents.add(new long[]{event.getEventTime(), KeyEvent.ACTION_DOWN, physicalKey, key.logicalKey, 1});
    }
}
