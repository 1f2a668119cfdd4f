/*
 * A split strategy: the separator matcher the splitting iterator looks for; kind 4 splits on
 * each single character the matcher accepts.
 */
package ac

import com.google.common.base.CharMatcher

class c(@JvmField val a: CharMatcher, @JvmField val kind: Int)
