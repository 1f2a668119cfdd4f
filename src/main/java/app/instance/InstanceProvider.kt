/*
 * Hands out registry components (the story actions create them through the registry's factory).
 */
package app.instance

class InstanceProvider
