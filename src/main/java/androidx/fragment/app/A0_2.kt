/*
 * The framework's transitions, as the fragment transitions run them.
 */
package androidx.fragment.app

open class A0_2
