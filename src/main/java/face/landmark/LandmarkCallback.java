/*
 * Receives the face mesh that the landmark model found in a frame (a result.FaceMeshResult).
 */
package face.landmark;

public interface LandmarkCallback {
    void onFaceLandmarks(Object result);
}
