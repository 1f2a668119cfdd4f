/*
 * A crash report step bound to the crash controller it records through.
 */
package crash

class ActionLambda2(val controller: CrashController)
