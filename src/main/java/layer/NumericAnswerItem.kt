/*
 * A layer whose answer is a number (a rating, a slider value).
 */
package layer

interface NumericAnswerItem
