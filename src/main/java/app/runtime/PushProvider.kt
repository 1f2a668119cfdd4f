/*
 * Which push service a token comes from.
 */
package app.runtime

enum class PushProvider { FCM, HMS }
