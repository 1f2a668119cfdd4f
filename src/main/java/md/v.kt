/*
 * Connection state of a BLE device.
 */
package md

enum class v {
    CONNECTED
}
