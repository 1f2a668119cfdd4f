/*
 * The face meshes the landmark model found in one frame, one per face.
 */
package result;

import java.util.List;

public final class FaceMeshResult {
    public List<FaceLandmarks> faces;
}
