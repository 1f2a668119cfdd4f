/*
 * Single no-argument callback that showAlertDialog hands to its positive-button listener.
 */
package app.ui.dialog;

public interface ActionCallback {
    void onAction();
}
