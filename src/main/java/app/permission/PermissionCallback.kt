/*
 * Receives the result of a multiple-permissions request: a map from each permission to whether it
 * was granted.
 */
package app.permission

import androidx.activity.result.ActivityResultCallback

interface PermissionCallback : ActivityResultCallback<Map<String, Boolean>> {
    fun onPermissionsResult(result: Any?)

    override fun onActivityResult(result: Map<String, Boolean>) = onPermissionsResult(result)
}
