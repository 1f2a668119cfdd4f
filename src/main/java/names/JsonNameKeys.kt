/*
 * Keys of the per-descriptor cache of JSON names.
 */
package names

object JsonNameKeys {
    val deserializationNamesKey = Any()
}
