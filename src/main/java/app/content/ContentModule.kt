/*
 * The content module of the push/marketing SDK's Flutter side (kind 19 of TaskRunner): how many
 * content registrations to skip yet, whether contents are fetched at all, its logger, its
 * configuration (the app context) and the requester that knows the content API's base URL.
 */
package app.content

import android.content.Context

class ContentModule(val config: ContentConfig, val requester: ContentRequester, val logger: ModuleLogger) {
    var waitForDelay = 0
    var shouldFetchContents = true
}

class ContentConfig(val context: Context)

class ContentRequester(private val base: String, val logger: ModuleLogger) {
    fun baseUrl(): String = base

    fun requestOptions(): Map<String, String> = mapOf("Accept" to "application/json")
}
