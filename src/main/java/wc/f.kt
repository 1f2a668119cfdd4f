/*
 * The component the logging factory looks up first.
 */
package wc

class f
