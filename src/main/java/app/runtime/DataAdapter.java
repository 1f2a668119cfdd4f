/*
 * The data adapter the SDK configuration holds.
 */
package app.runtime;

public interface DataAdapter {
}
