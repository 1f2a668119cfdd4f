/*
 * The player's internal side that delivers messages to their targets.
 */
package player

class PlayerInternal
