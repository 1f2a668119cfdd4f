/*
 * The names the continuation steps give the repo's task types: TaskImpl is PendingTask (its lock,
 * outcome flags, failure and result), CompleteListener its completion listener.
 */
package tasks

typealias TaskImpl = PendingTask

typealias CompleteListener = PendingTask.CompletionListener
