/*
 * Holds the seek maps of several streams read together; SeekMapWrapper (type 2) asks each child and
 * keeps the earliest seek point.
 */
package multiseek;

import extractor.SeekMap;

public final class MultiSeekMap {
    public final SeekMap[] children;

    public MultiSeekMap(SeekMap... children) {
        this.children = children;
    }
}
