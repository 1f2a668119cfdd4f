/*
 * Holds the crash reporter's controller for callbacks that start before it is handed round.
 */
package core

class ControllerHolder(val controller: Any?)
