/*
 * Mutable holder for app version, build and id, all defaulting to null.
 */
package app.analytics

data class AppProfile(
    var appVersion: String? = null,
    var appBuild: String? = null,
    var appId: String? = null
)
