/*
 * Where a scanner's model comes from: bundled (thick) or from Play services (thin).
 */
package S9

enum class d6_2 { TYPE_THICK, TYPE_THIN }
