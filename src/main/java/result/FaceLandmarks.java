/*
 * One face's mesh: 468 landmarks, normalised to the frame.
 */
package result;

import java.util.List;

public final class FaceLandmarks {
    public List<Landmark> points;
}
