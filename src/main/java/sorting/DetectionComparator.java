/*
 * Orders detected faces: kind 24 by score, highest first (the seeds of suppression); kind 25 by
 * box area, largest (nearest) first, for keeping the first maxFaces.
 */
package sorting;

import java.util.Comparator;

import detection.Detection;

public final class DetectionComparator implements Comparator<Detection> {
    private final int kind;

    public DetectionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Detection a, Detection b) {
        if (kind == 24) {
            return Float.compare(b.score, a.score);
        }
        return Float.compare(b.box.width() * b.box.height(), a.box.width() * a.box.height());
    }
}
