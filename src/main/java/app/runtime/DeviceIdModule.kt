/*
 * Changes the device ID under the core's lock. A merge keeps the old ID in mergedFrom so its data
 * can be moved to the new one; without merge the old ID is dropped. The fixed ID
 * "CLYTemporaryDeviceID" is the temporary ID.
 */
package app.runtime

import deviceid.DeviceIdStore

class DeviceIdModule(val lock: Any, val logger: StatsCore.ErrorLog) {
    val idProvider: Any = DeviceIdStore()
    var mergedFrom: String? = null

    private val store get() = idProvider as DeviceIdStore

    private fun typeOf(id: String) =
        if (id == "CLYTemporaryDeviceID") DeviceIdType.TEMPORARY_ID else DeviceIdType.DEVELOPER_SUPPLIED

    fun changeWithMerge(id: String) {
        mergedFrom = store.getId()
        store.set(id, typeOf(id))
    }

    fun changeWithoutMerge(id: String) {
        mergedFrom = null
        store.set(id, typeOf(id))
    }

    companion object {
        // A generated ID is merged into the new one; an ID the developer set, or the temporary
        // one, is replaced. The same ID again changes nothing.
        @JvmStatic
        fun setId(module: DeviceIdModule, id: String?) {
            if (id == null || id == module.store.getId()) return
            if (module.store.idType == DeviceIdType.OPEN_UDID) module.changeWithMerge(id) else module.changeWithoutMerge(id)
        }
    }
}
