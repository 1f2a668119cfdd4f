/*
 * A value the array-backed key/value builder stores under a string key.
 */
package s9

interface c
