/*
 * The document capture's frame budget: how many frames it keeps in flight.
 */
package app.helpers

class Scheduler(val capacity: Int)
