/*
 * Where an installation step's next task comes from: TaskUtils makes a task that succeeds with it.
 */
package install

open class InstallSource
