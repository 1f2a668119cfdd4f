/*
 * The composition's slot tables as the composer's insert swap names them (BackgroundTask kind 1):
 * a table (h0) with the writer that records changes into a change list (b) and whether it is
 * implicitly starting a group (e_2), and an anchor into a table (J_2).
 */
package I0

interface h0 {
    interface Writer {
        var b: J0.a_2
        var e_2: Boolean
    }
}

interface J_2
