/*
 * media3's Format, under the name the hubs use.
 */
package Z1

typealias p_2 = androidx.media3.common.Format
