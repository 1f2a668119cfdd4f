/*
 * A call from the car host, run on dispatch (RemoteUtils.HostCall), as the car app's dispatch
 * names it: b runs it.
 */
package androidx.car.app.utils

fun interface a_2 : RemoteUtils.HostCall {
    fun b(): Any?

    override fun dispatch(): Any? = b()
}
