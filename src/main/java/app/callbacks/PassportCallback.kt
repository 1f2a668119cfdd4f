/*
 * What a passport read's result goes back to: the NFC screen that started it and its log tag
 * (errors are reported only while the tag is set).
 */
package app.callbacks

class PassportCallback(val activity: Any, val tag: Any?)
