/*
 * Shares a story's link as plain text: through the system chooser (share) or straight to one
 * installed app (shareTo). The story actions name it by its short names j and n.
 */
package app.share

import android.content.Intent

class UrlShare(val kind: Int, private val from: ShareContext, private val url: String) {
    private fun intent(): Intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)

    /** Share through the chooser; the story id is the subject. */
    fun j(storyId: String) = from.start(Intent.createChooser(intent().putExtra(Intent.EXTRA_SUBJECT, storyId), null))

    /** Share to the app with this package name. */
    fun n(packageName: String) = from.start(intent().setPackage(packageName))
}
