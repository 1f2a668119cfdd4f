/*
 * An event a scanner's dispatcher queues.
 */
package W9

open class e
