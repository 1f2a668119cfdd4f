/*
 * An executor handing its work to a wrapped executor.
 */
package d0

class d(executor: java.util.concurrent.Executor, kind: Int) : java.util.concurrent.Executor by executor
