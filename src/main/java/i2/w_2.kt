/*
 * The context a decoder decodes in.
 */
package i2

interface w_2
