/*
 * The provider the SDK configuration holds.
 */
package app.runtime;

public interface ConfigProvider {
}
