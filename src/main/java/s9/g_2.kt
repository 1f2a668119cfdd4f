/*
 * The disk cache provider a decode-job holder (kind 8) is made with.
 */
package s9

interface g_2
