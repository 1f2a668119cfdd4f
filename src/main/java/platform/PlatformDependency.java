/*
 * The platform dependency a component asks its lookup for.
 */
package platform;

public interface PlatformDependency {
}
