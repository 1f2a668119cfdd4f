/*
 * A logger made for one settings object.
 */
package R9

class q_2(val settings: Any?)
