/*
 * Pairs a payload string and its source with optional metadata and a written flag.
 */
package app.dispatch2

import app.request.DataSource

internal data class InternalData(
    val data: String,
    val source: DataSource,
    val metaData: InternalMetaData?,
    val hasWritten: Boolean
)
