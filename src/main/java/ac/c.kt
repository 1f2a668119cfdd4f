/*
 * A split strategy: the separator matcher the splitting iterator looks for; kind 4 splits on
 * each single character the matcher accepts. Kind 0 is the process-wide registrar of library
 * versions, kept in c once made.
 */
package ac

import com.google.common.base.CharMatcher

class c(@JvmField val a: CharMatcher, @JvmField val kind: Int) {
    constructor(kind: Int) : this(CharMatcher.none(), kind)

    companion object {
        @JvmField
        var c: c? = null
    }
}
