/*
 * A list of changes the composer records to apply to the composition later.
 */
package J0

interface a_2
