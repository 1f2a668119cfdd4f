/*
 * The stages of a LoadTask.
 */
package loader;

public enum TaskStatus {
    PENDING, RUNNING, FINISHED
}
