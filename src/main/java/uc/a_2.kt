/*
 * The component the logging factory makes.
 */
package uc

class a_2(kind: Int)
