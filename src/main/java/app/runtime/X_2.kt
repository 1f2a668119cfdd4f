/*
 * The mode a queue-holding RtspHolder (kind 13) is made with; nothing reads it yet.
 */
package app.runtime

class X_2
