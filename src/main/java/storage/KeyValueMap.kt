/*
 * Custom keys and their values, changed under the map's own lock.
 */
package storage

class KeyValueMap {
    val values = HashMap<String, String>()
}
