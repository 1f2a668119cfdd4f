/*
 * A named list kept by the crash reporter (a library internal, the default kind of TaskRunner):
 * its name and the store it is written to.
 */
package sb

class c(val b: Any, val c_2: Any)
