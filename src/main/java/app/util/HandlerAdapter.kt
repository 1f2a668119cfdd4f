/*
 * A runnable that hands its source's event on when run.
 */
package app.util

import app.adapter.AdapterSource

class HandlerAdapter(private val source: AdapterSource, private val kind: Int) : Runnable {
    override fun run() = source.onAdapterEvent()
}
