/*
 * Answers Flutter method-channel calls with two device checks: whether the device shows signs of
 * root access, and whether developer options are on. When attached to the engine, the plugin binds
 * the channel, stores the application context and routes each call by method name to a private
 * check. The root check runs a fixed sequence of probes (file paths, packages, binaries, system
 * properties, mount flags, build tags, a shell lookup and a native scan) and stops at the first
 * hit. The shell-based probes share a helper that runs a command and returns its output as lines.
 */
package jailbreak

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.scottyab.rootbeer.RootBeerNative
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.NoSuchElementException
import java.util.Scanner
import logging.DebugLogger
import rootcheck.RootDetector
import rootcheck.RootPaths
import util.MapUtils

/** Class to detect if the device in jailbroken.. Android "rooted" */
class JailbreakPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Created in onAttachedToEngine; because it is lateinit, any access before attachment throws.
     */
    lateinit var channel: MethodChannel
    /**
     * The application context from the binding, used by the settings lookup and by RootDetector;
     * it must be set before any call is handled.
     */
    lateinit var context: Context

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "flutter_jailbreak_detection")
        context = binding.applicationContext

        // The handler is registered last, so context is already assigned when the first call
        // arrives.
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the handler is cleared; the channel and context fields keep their values until the
        // next attach.
        channel.setMethodCallHandler(null)
    }

    /**
     * Each branch answers the result exactly once, and unknown method names get notImplemented, so
     * the Dart side receives a missing-plugin error.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "jailbroken") {
            result.success(isJailbroken())
        } else if (call.method == "developerMode") {
            result.success(developerModeEnabled())
        } else {
            result.notImplemented()
        }
    }

    private fun developerModeEnabled(): Boolean {
        // The setting is read with a default of 0, so a missing setting counts as disabled and any
        // nonzero value counts as enabled.
        return Settings.Secure.getInt(context.contentResolver, Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0
    }

    /**
     * Probes run in a fixed order and the first positive one returns true, so no later probe runs
     * after a match; false means every probe came back negative.
     */
    private fun isJailbroken(): Boolean {
        // access RootDetector
        val rootDetector = RootDetector(context, 0)

        // root-files
        val superuserApks = ArrayList(listOf(*RootPaths.paths))
        if (rootDetector.checkPaths(superuserApks))
            return true

        // search for root-packages
        val superuserPackages = ArrayList<String>()
        superuserPackages.addAll(listOf(*RootPaths.packages))
        if (rootDetector.checkPaths(superuserPackages))
            return true

        // search for the su binary
        if (RootDetector.hasBinary("su"))
            return true

        // getprop
        // Check the ro.debuggable and ro.secure properties
        if (getpropDetected())
            return true

        // mount-writable
        // Check if some directories are mounted with rw access
        if (mountWritableDetected())
            return true

        //test-keys
        // the build is signed with test keys
        if (Build.TAGS != null) {
            // Build.TAGS is nullable at the platform level, hence the null guard before the
            // substring test.
            if (Build.TAGS.contains("test-keys")) {
                return true
            }
        }

        // which-command
        // try using command "which su" to find su-binary
        if (whichSuFound())
            return true

        // native
        // RootBeer's native scanner
        if (nativeRootDetected())
            return true

        // Check for magisk binaries

        if (RootDetector.hasBinary("magisk")) {
            return true
        }

        return false

    }

    /**
     * Runs getprop and flags a line that names one of the two properties and also contains the
     * string MapUtils.wrap builds from "[", the expected value and "]". All lines are scanned, so
     * every match is logged, and null command output yields false.
     */
    private fun getpropDetected(): Boolean {
        val roMap = MapUtils.of(
            "ro.debuggable", "1",
            "ro.secure", "0"
        )

        val propertyNewLine = runCommand("getprop") ?: return false

        var isDetected = false

        for (line in propertyNewLine) {
            for (key in roMap.keys) {
                if (line.contains(key)) {
                    val value = roMap[key]
                    val search = MapUtils.wrap("[", value, "]")
                    if (line.contains(search)) {
                        DebugLogger.error("$key = $search detected!")
                        isDetected = true
                    }
                }
            }
        }

        return isDetected
    }

    /**
     * Each mount line is split on single spaces, with field 2 as the mount point and field 5 as
     * the options. For example, "dev on /system type fs (rw,seclabel)" gives /system with options
     * rw,seclabel once the brackets are stripped. Lines with fewer than six fields are logged and
     * skipped.
     */
    private fun mountWritableDetected(): Boolean {
        val mounts = runCommand("mount") ?: return false

        var isDetected = false

        // check each line of mount output
        for (line in mounts) {
            val split = line.split(" ".toRegex())
            if (split.size < 6) {
                DebugLogger.warn("Error formatting mount line: $line")
                continue
            }
            val mountPoint = split[2]
            var mountOptions = split[5]

            for (path in RootPaths.writablePaths) {
                if (mountPoint.equals(path, ignoreCase = true)) {
                    // remove circular brackets from options
                    mountOptions =
                        mountOptions.replace("(", "").replace(")", "")
                    // split the option list
                    val optionList = mountOptions.split(",".toRegex()).toTypedArray()
                    // Check if rw flag is set
                    for (option in optionList) {
                        if (option.equals("rw", ignoreCase = true)) {
                            DebugLogger.error("$path path is mounted with rw permissions! $line")
                            isDetected = true
                            // This break leaves only the option loop; the path loop and the
                            // remaining lines still run, so every rw mount is logged.
                            break
                        }
                    }
                }
            }
        }

        return isDetected
    }

    /**
     * Returns true when which su prints at least one line. Any throwable, including a failed exec,
     * yields false, and the finally block destroys the process in every case.
     */
    private fun whichSuFound(): Boolean {
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec(arrayOf("which", "su"))
            val `in`: InputStream = process.inputStream
            val bufferedReader = BufferedReader(InputStreamReader(`in`))

            bufferedReader.readLine() != null

        } catch (t: Throwable) {
            false
        } finally {
            process?.destroy()
        }
    }

    /**
     * Builds candidate paths by appending su to each prefix from RootPaths.suPrefixes and passes
     * them to the native checker, where a positive count means root. An UnsatisfiedLinkError
     * during the native calls counts as no detection.
     */
    private fun nativeRootDetected(): Boolean {
        if (!RootBeerNative().wasNativeLibraryLoaded()) {
            // Could not load native library so return false
            DebugLogger.warn("We could not load the native library to test for root")
            return false
        } else {
            var paths = RootPaths.suPrefixes()
            paths = paths.map { "${it}su" }.toTypedArray()
            val rootBeerNative = RootBeerNative()
            return try {
                rootBeerNative.setLogDebugMessages(true)
                val returnValue = rootBeerNative.checkForRoot(paths)
                returnValue > 0
            } catch (e: UnsatisfiedLinkError) {
                false
            }
        }
    }

    /* ******************************* */
    /* TOOLKIT                         */
    /* ******************************* */
    private fun runCommand(command: String): Array<String>? {
        // Reads all of stdout as one token through the \A delimiter, then splits it on newlines.
        // An IOException, or empty output (where next throws NoSuchElementException), prints the
        // stack trace and returns null, which callers treat as no detection.
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(command)
            val stream = process.inputStream
            return if (stream != null) {
                Scanner(stream).useDelimiter("\\A").use { s ->
                    s.next().split("\n".toRegex()).toTypedArray()
                }
            } else null
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
        } finally {
            process?.destroy()
        }
        return null
    }
}
