/*
 * The base of the enum serializers: the serial name and the values of the enum.
 */
package enums

open class EnumSerializerBase(val serialName: String, val values: Array<out Enum<*>>)
