/*
 * A BLE scan result as the BLE library's scanner reports it.
 */
package blescan

typealias ScanResultInfo = com.polidea.rxandroidble2.internal.scan.RxBleInternalScanResult
