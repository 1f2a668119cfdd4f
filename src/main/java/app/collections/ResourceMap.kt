/*
 * Pooled resources by key.
 */
package app.collections

class ResourceMap : HashMap<Any?, Any?>()
