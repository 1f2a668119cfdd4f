/*
 * Hands a future's result to a mapper (kind 20), as the function a future transform takes.
 */
package adapters

import androidx.arch.core.util.Function

class FunctionAdapter(private val mapper: Function<Any?, Any?>, @JvmField val kind: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? = mapper.apply(input)
}
