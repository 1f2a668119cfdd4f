/*
 * The crash reporter's settings as the server sent them: their version, how long they stay fresh
 * and when they expire.
 */
package settings

class AppSettings(val settingsVersion: Int, val cacheDurationSeconds: Int, val expiresAtMillis: Long)
