/*
 * A provider of a component's instance.
 */
package inject

typealias InstanceSource = Provider
