/*
 * A step run against the event store: on its database in a transaction, or on a query's cursor.
 */
package persistence

interface StoreFunction {
    fun apply(o: Any?): Any?
}
