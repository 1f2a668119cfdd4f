/*
 * Told the outcome of a KYC camera screen's permission request: all granted, or which were denied.
 */
package app.permissions;

import java.util.List;

public interface PermissionCallback {
    void onPermissionsGranted();

    void onPermissionsDenied(List<String> deniedPermissions);
}
