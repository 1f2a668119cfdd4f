/*
 * A remote-config value and whether it is the default one.
 */
package remoteconfig

class ConfigValue(@JvmField var value: Any?, @JvmField var isDefault: Boolean)
