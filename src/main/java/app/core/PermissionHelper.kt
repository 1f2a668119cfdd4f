/*
 * Asks for what a KYC camera screen needs: the camera, and the device location when the flow
 * records it. checkPermissions reports at once when all are granted, else requests the missing
 * ones from the fragment; the answer comes back through onRequestPermissionsResult, and either
 * way the callback hears granted or the denied list.
 */
package app.core

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.permissions.PermissionCallback

class PermissionHelper(
    val activity: FragmentActivity,
    val callback: PermissionCallback,
    val geoLocation: Boolean?,
    val requestCode: Int
) {
    private fun required(): List<String> =
        if (geoLocation == true) listOf(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        else listOf(Manifest.permission.CAMERA)

    fun checkPermissions(fragment: Fragment) {
        val missing = required().filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) callback.onPermissionsGranted()
        else fragment.requestPermissions(missing.toTypedArray(), requestCode)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != this.requestCode) return
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        if (denied.isEmpty()) callback.onPermissionsGranted() else callback.onPermissionsDenied(denied.toMutableList())
    }
}
