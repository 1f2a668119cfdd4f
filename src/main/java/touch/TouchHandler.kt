/*
 * Receives the touches a touch helper recognises.
 */
package touch

interface TouchHandler
