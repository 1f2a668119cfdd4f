/*
 * Stand-in for OpenCV's install callback (the OpenCV Manager path, not served): the answer to the
 * loader callback's package dialog, to install the Manager or to give up.
 */
package opencvhelper;

public interface InstallCallback {
    void install();

    void cancel();
}
