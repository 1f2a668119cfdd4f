/*
 * Describes the items a writer writes.
 */
package encoding

interface ItemDescriptor
