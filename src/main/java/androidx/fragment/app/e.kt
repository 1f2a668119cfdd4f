/*
 * A transition effect of a fragment operation: c is its info, whose operation (a) is told when the
 * effect has completed (c).
 */
package androidx.fragment.app

class e(@JvmField val c: Info) {
    class Info(@JvmField val a: Operation)

    class Operation {
        val completedEffects = ArrayList<e>()

        fun c(effect: e) {
            completedEffects.add(effect)
        }
    }
}
