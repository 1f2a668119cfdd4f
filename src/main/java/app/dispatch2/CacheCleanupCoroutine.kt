/*
 * Runs one of two coroutine bodies against a `StoryStore`. Kind 0 removes expired entries from the
 * preferences whose keys match a "ttl" check. Any other kind persists the in-memory local data
 * entry through the `CacheKeyStore`. It then replaces that entry with a copy flagged as written,
 * so a later run skips it.
 */
package app.dispatch2

import app.cache.PreferenceStore
import app.cache.SeenStateStore
import app.log.PeltedorLogger
import kotlinx.serialization.json.Json

/**
 * Coroutine bodies: [kind] 0 drops expired ttl preference keys, otherwise unwritten local data is persisted.
 */
class CacheCleanupCoroutine(
    val store: StoryStore,
    val kind: Int,
) {

    fun invokeSuspend() {
        when (kind) {
            0 -> {
                val value: PreferenceStore = store.preferences.value as SeenStateStore
                val all = value.getPreferences().all
                for ((k, v) in all) {
                    // Only `Long` values are treated as expiry times; other preference values are
                    // skipped.
                    val expiry = v as? Long ?: continue
                    // An entry expires once its stored time is at or before the current clock. For
                    // example, expiry 1000 with a clock of 1000 is removed.
                    if (expiry > System.currentTimeMillis()) continue
                    if ((k as String).contains("ttl", false)) {
                        val editor = value.getPreferences().edit()
                        editor.remove(k)
                        editor.commit()
                    }
                }
                val editor = value.getPreferences().edit()
                editor.apply()
                editor.apply()
            }

            else -> {
                // An entry that has already been written is treated like a missing one, so nothing
                // is written twice.
                var entry = store.localData.get() as InternalData?
                if (entry != null && entry.hasWritten) {
                    entry = null
                }
                if (entry != null) {
                    val p = store
                    val value = p.cacheKeyStore.value as CacheKeyStore
                    val peltedorId = p.getStoryConfig().peltedorId
                    var written = false
                    // Metadata is serialized only after the data write succeeds, so a failed data
                    // write skips the metadata work entirely.
                    if (value.write(CacheKeyStore.dataKey(peltedorId), entry.data)) {
                        var metaDataJson: String? = null
                        val metaData = entry.metaData
                        if (metaData != null) {
                            try {
                                metaDataJson = (value.json.value as Json).encodeToString(InternalMetaDataSerializer, metaData)
                            } catch (e: Exception) {
                                // a serialization failure leaves the metadata unwritten
                            }
                        }
                        // `written` becomes true only when both writes succeed. A null `metaData`
                        // or a serialization failure leaves it false and logs the failure, even
                        // though the data itself was already stored.
                        if (metaDataJson != null) {
                            written = value.write(CacheKeyStore.metaDataKey(peltedorId), metaDataJson)
                        }
                    }
                    if (written) {
                        PeltedorLogger.info("Successfully write the local data")
                        val holder = p.localData
                        // The copy keeps the data, source and metadata but sets the written flag,
                        // and the swap happens under the holder's lock.
                        val writtenEntry = InternalData(entry.data, entry.source, entry.metaData, true)
                        synchronized(holder) {
                            holder.value = writtenEntry
                        }
                    } else {
                        PeltedorLogger.error("Failed to write the local data")
                    }
                }
            }
        }
    }
}
