/*
 * Logs the outcome of EmojiCompat initialization: info on success, and on failure an error
 * carrying the throwable's localized message.
 */
package app.feed

import app.log.PeltedorLogger

public class EmojiInitCallback(private val variant: Int) : androidx.emoji2.text.EmojiCompat.InitCallback() {
    override fun onInitialized(): Unit {
        PeltedorLogger.info("EmojiCompat initialized")
    }

    override fun onFailed(throwable: Throwable?): Unit {
        // A null throwable or message is logged as the text null.
        val message = throwable?.localizedMessage
        PeltedorLogger.error("EmojiCompat initialization failed:$message")
    }
}
