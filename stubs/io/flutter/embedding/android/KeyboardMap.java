/*
 * Stands for the Flutter embedding's keyboard map (not served): a pair of a key's logical and
 * physical codes.
 */
package io.flutter.embedding.android;

public class KeyboardMap {
    public static class KeyPair {
        public final long logicalKey;
        public final long physicalKey;

        public KeyPair(long logicalKey, long physicalKey) {
            this.logicalKey = logicalKey;
            this.physicalKey = physicalKey;
        }
    }
}
