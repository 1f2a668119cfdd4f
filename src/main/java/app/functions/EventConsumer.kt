/*
 * A consumer of one event value, as Rx hands it on (the passport read's result).
 */
package app.functions

import io.reactivex.functions.Consumer

interface EventConsumer : Consumer<Any>
