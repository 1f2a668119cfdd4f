/*
 * The posted poll of a poller.
 */
package app.polling

class PollHandle(val poller: Any?)
