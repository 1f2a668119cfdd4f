/*
 * A scan result's device and the parts of its advertised record, as the filter matching reads
 * them.
 */
package app.capture2

import android.os.ParcelUuid
import androidx.media3.extractor.Extractor
import com.polidea.rxandroidble2.internal.scan.RxBleInternalScanResult
import com.polidea.rxandroidble2.scan.ScanRecord

internal val RxBleInternalScanResult.device get() = bluetoothDevice

internal fun ScanRecord.deviceName(): String? = getDeviceName()

internal fun ScanRecord.serviceUuids(): List<ParcelUuid>? = getServiceUuids()

internal fun ScanRecord.solicitationUuids(): List<ParcelUuid>? = getServiceSolicitationUuids()

internal fun ScanRecord.serviceData(uuid: ParcelUuid): ByteArray? = getServiceData(uuid)

internal fun ScanRecord.manufacturerData(id: Int): ByteArray? = getManufacturerSpecificData(id)

/** The extractor a wrapping extractor stands for (itself when it wraps none). */
internal fun Extractor.underlying(): Extractor = underlyingImplementation
