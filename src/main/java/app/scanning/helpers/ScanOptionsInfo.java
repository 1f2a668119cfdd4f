/*
 * The options part of a scanner event: the formats held by the holder it is built from.
 */
package app.scanning.helpers;

import holders.ValueHolder;

public final class ScanOptionsInfo {
    public final Object formats;

    public ScanOptionsInfo(ValueHolder holder) {
        this.formats = holder.value;
    }
}
