/*
 * Options of the guided selfie's landmark model (kind 26: the face mesh).
 */
package detection;

import config.ModelOptions;

public final class LandmarkCallbacks implements ModelOptions {
    public final int kind;

    public LandmarkCallbacks(int kind) {
        this.kind = kind;
    }
}
