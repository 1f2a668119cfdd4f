/*
 * What a group cell's click listener reads of the bar's adapter: the groups it shows, in order.
 */
package app.daldelia

import app.dorralix.DaldeLia2

interface DaldeLiaAdapterCallback {
    val peltedorGroupItems: List<DaldeLia2?>
}
