/*
 * Loads the emoji configuration of a context in the background.
 */
package app.emoji

import android.content.Context

class EmojiConfigLoader(val context: Context)
