/*
 * Remembers, for the element a decoder looks at, whether it is required yet nullable (so a missing
 * value reads as null).
 */
package app.serial.json

class ElementNullTracker {
    var isNullableMissing = false
}
