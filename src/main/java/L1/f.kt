/*
 * Emoji support of a text view that leaves its text and filters as they are, for when emoji
 * processing is not to touch it.
 */
package L1

import android.widget.TextView

class f(@JvmField val textView: TextView?)
