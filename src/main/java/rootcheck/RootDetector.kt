/*
 * Looks for traces of root: checkPaths takes absolute file paths and package names alike (a path
 * counts when the file exists, a package when the package manager knows it, asked with the given
 * flags), and hasBinary looks for a binary in the su directories of RootPaths.
 */
package rootcheck

import android.content.Context
import android.content.pm.PackageManager
import java.io.File
import logging.DebugLogger

class RootDetector(private val context: Context, private val packageFlags: Int) {

    /** True when any entry is present; each hit is logged. */
    fun checkPaths(entries: List<String>): Boolean {
        var found = false
        for (entry in entries) {
            val present = if (entry.startsWith("/")) File(entry).exists() else isInstalled(entry)
            if (present) {
                DebugLogger.error("$entry detected!")
                found = true
            }
        }
        return found
    }

    private fun isInstalled(packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, packageFlags)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    companion object {
        @JvmStatic
        fun hasBinary(name: String): Boolean {
            for (prefix in RootPaths.suPrefixes()) {
                if (File(prefix + name).exists()) {
                    DebugLogger.error("$prefix$name binary detected!")
                    return true
                }
            }
            return false
        }
    }
}
