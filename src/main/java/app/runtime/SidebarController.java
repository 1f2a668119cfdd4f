/*
 * The logger the SDK configuration holds.
 */
package app.runtime;

public interface SidebarController {
}
