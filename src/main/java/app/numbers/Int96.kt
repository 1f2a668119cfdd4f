/*
 * An unsigned 96-bit number as three 32-bit parts, high first.
 */
package app.numbers

class Int96(val high: Long, val middle: Long, val low: Long)
