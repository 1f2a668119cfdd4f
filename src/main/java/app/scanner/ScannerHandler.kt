/*
 * The scanner's method-call side: holds the Flutter call still waiting for a scan (an analyze
 * request), which the first barcode result or error answers.
 */
package app.scanner

import io.flutter.plugin.common.MethodChannel

class ScannerHandler {
    var pendingResult: MethodChannel.Result? = null
}
