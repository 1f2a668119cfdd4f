/*
 * The options a registry component is created with (the defaults when none are given).
 */
package app.component

class ComponentOptions(val values: Map<String, Any?> = emptyMap())
