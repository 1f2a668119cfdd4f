/*
 * A BLE scan filter matched in software: a device address and name, service, solicitation and
 * service-data UUIDs (each with an optional mask), and service or manufacturer data (with masks);
 * null fields, and a negative manufacturer id, match anything. EMPTY is the filter of no fields.
 */
package blefilter

import android.os.ParcelUuid
import java.util.UUID

class DeviceFilter(
    @JvmField val deviceName: String? = null,
    @JvmField val deviceAddress: String? = null,
    @JvmField val serviceUuid: ParcelUuid? = null,
    @JvmField val serviceUuidMask: ParcelUuid? = null,
    @JvmField val solicitationUuid: ParcelUuid? = null,
    @JvmField val solicitationUuidMask: ParcelUuid? = null,
    @JvmField val serviceDataUuid: ParcelUuid? = null,
    @JvmField val serviceData: ByteArray? = null,
    @JvmField val serviceDataMask: ByteArray? = null,
    @JvmField val manufacturerId: Int = -1,
    @JvmField val manufacturerData: ByteArray? = null,
    @JvmField val manufacturerDataMask: ByteArray? = null
) {
    override fun equals(other: Any?): Boolean = other is DeviceFilter && deviceName == other.deviceName &&
        deviceAddress == other.deviceAddress && serviceUuid == other.serviceUuid &&
        serviceUuidMask == other.serviceUuidMask && solicitationUuid == other.solicitationUuid &&
        solicitationUuidMask == other.solicitationUuidMask && serviceDataUuid == other.serviceDataUuid &&
        serviceData.contentEquals(other.serviceData) && serviceDataMask.contentEquals(other.serviceDataMask) &&
        manufacturerId == other.manufacturerId && manufacturerData.contentEquals(other.manufacturerData) &&
        manufacturerDataMask.contentEquals(other.manufacturerDataMask)

    override fun hashCode(): Int = listOf(deviceName, deviceAddress, serviceUuid, solicitationUuid, serviceDataUuid, manufacturerId).hashCode()

    override fun toString(): String = "DeviceFilter [deviceName=$deviceName, deviceAddress=$deviceAddress, " +
        "serviceUuid=$serviceUuid, solicitationUuid=$solicitationUuid, serviceDataUuid=$serviceDataUuid, " +
        "manufacturerId=$manufacturerId]"

    companion object {
        @JvmField
        val EMPTY = DeviceFilter()

        /** Whether uuid equals the filter's, on the bits of the mask when there is one. */
        @JvmStatic
        fun matchesUuid(filterUuid: UUID, mask: UUID?, uuid: UUID): Boolean {
            if (mask == null) return filterUuid == uuid
            val high = mask.mostSignificantBits
            val low = mask.leastSignificantBits
            return (filterUuid.mostSignificantBits and high) == (uuid.mostSignificantBits and high) &&
                (filterUuid.leastSignificantBits and low) == (uuid.leastSignificantBits and low)
        }

        /** Whether data starts with the filter's bytes, on the bits of the mask when there is one. */
        @JvmStatic
        fun matchesData(filterData: ByteArray?, mask: ByteArray?, data: ByteArray?): Boolean {
            if (filterData == null) return true
            if (data == null || data.size < filterData.size) return false
            for (i in filterData.indices) {
                val m = mask?.get(i)?.toInt() ?: 0xFF
                if ((m and data[i].toInt()) != (m and filterData[i].toInt())) return false
            }
            return true
        }
    }
}
