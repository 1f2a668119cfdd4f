/*
 * What a composer's insert-table swap changes, under the compiled runtime's names: the writer the
 * composer records into (its change list, b, and its implicit-root flag, e_2), the slot table
 * groups are inserted into (h0) and a reference to an insert table's anchor (J_2).
 */
package I0

class ChangeListWriter {
    var b: J0.a_2? = null
    var e_2 = false
}

class h0

class J_2
