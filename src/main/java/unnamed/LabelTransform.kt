/*
 * The text a list entry shows when entries are joined into one label (kind 2: a route cost's
 * kind, as it is).
 */
package unnamed

class LabelTransform(private val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(value: Any?): CharSequence = value.toString()
}
