/*
 * Holds optional cache metadata and serializes through InternalMetaDataSerializer.
 */
package app.dispatch2

import kotlinx.serialization.Serializable

@Serializable(with = InternalMetaDataSerializer::class)
internal data class InternalMetaData(
    val eTag: String?,
    val cacheEndTs: Long?,
    val cacheHash: String?,
    val sdkVersion: String?
) {
    /**
     * This constructor takes cacheHash before cacheEndTs and fills sdkVersion with the fixed
     * string shown.
     */
    constructor(eTag: String?, cacheHash: String?, cacheEndTs: Long?): this(eTag, cacheEndTs, cacheHash, "4.16.3")
}
