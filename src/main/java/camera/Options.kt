/*
 * The settings a text writer is made with; the writer reads none of them.
 */
package camera

class Options
