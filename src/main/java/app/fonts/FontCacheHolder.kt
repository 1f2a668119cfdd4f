/*
 * The story views' cache of downloaded fonts, kept under the app's cache directory.
 */
package app.fonts

import android.content.Context

class FontCacheHolder(val context: Context)
