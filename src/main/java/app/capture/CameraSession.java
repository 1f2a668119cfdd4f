/*
 * A module version choice: the local and remote versions seen and the selection (-1 local,
 * 1 remote, 0 none).
 */
package app.capture;

public class CameraSession {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
