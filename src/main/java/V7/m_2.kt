/*
 * A decoder's parser and the context it decodes in.
 */
package V7

class m_2(@JvmField val parser: s9.g_2?, @JvmField val context: i2.w_2?)
