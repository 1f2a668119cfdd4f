/*
 * A configuration value made from its initial int.
 */
package config

class ConfigValue(@JvmField var value: Int)
