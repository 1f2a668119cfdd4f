/*
 * The header over a story page.
 */
package app.peltedor.ui

import android.content.Context

class StoryHeader(context: Context) : BaseStoryHeader(context)
