/*
 * Stands in for the native feature-matching library's answer for one frame: whether a document
 * was cropped out of it, and whether that crop is blurred or glared.
 */
package com.meltenia.jniLibrary;

public final class CroppedResult {
    public final boolean isCropped;
    public final boolean isBlurred;
    public final boolean isGlared;

    public CroppedResult(boolean isCropped, boolean isBlurred, boolean isGlared) {
        this.isCropped = isCropped;
        this.isBlurred = isBlurred;
        this.isGlared = isGlared;
    }
}
