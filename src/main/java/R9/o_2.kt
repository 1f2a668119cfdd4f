/*
 * The settings a logger is made for.
 */
package R9

class o_2
