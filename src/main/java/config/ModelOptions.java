/*
 * Options handed to a landmark model when it is made.
 */
package config;

public interface ModelOptions {
}
