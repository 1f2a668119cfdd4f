/*
 * The result an installation step's task succeeds with; the step that follows takes only its kind.
 */
package install

open class InstallResult
