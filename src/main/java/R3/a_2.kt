/*
 * A window layout backend: a starts giving an activity's layout info to a consumer on an executor,
 * b stops giving layout info to a consumer.
 */
package R3

interface a_2 {
    fun a(context: android.content.Context, executor: java.util.concurrent.Executor, consumer: Q3.i_2)

    fun b(consumer: Q3.i_2)
}
