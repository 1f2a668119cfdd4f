/*
 * The transition implementation in use (a).
 */
package androidx.fragment.app

object v0_2 {
    @JvmField
    val a: A0_2 = C0_2()
}
