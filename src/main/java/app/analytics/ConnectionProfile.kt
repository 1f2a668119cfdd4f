/*
 * Immutable record of carrier name, connection type and effective connection type, each nullable.
 */
package app.analytics

data class ConnectionProfile(
    val carrierName: String?,
    val connectionType: NetworkType?,
    val effectiveConnectionType: ConnectionType?
)
