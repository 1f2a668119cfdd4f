/*
 * A layer whose answer is the index of a chosen option (a poll, a quiz).
 */
package layer

interface IndexedAnswerItem
