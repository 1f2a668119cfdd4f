/*
 * Mutable user record of id, name and email. All are nullable but have no defaults, so each must
 * be passed.
 */
package app.analytics

data class UserProfile(
    var userId: String?,
    var userName: String?,
    var userEmail: String?)
