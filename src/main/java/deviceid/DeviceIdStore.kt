/*
 * Keeps the current device ID and its type; a new store starts with a generated ID.
 */
package deviceid

import app.runtime.DeviceIdType
import java.util.UUID

class DeviceIdStore {
    private var id: String = UUID.randomUUID().toString()
    var idType: Any? = DeviceIdType.OPEN_UDID

    fun getId(): String = id

    fun set(id: String, type: DeviceIdType) {
        this.id = id
        idType = type
    }
}
