/*
 * The user's profile: properties and modifications ($inc, $mul, $max, $min) gather until save,
 * which queues them as one user_details request and starts afresh; clear drops what was
 * gathered.
 */
package app.runtime

import org.json.JSONObject

class UserProfileModule(val lock: Any) {
    val requests = mutableListOf<String>()
    private var properties = JSONObject()
    private var custom = JSONObject()

    // Named fields (name, email, ...) go to the top level; any other key is a custom property.
    fun setProperties(map: Map<*, *>?) {
        map?.forEach { (k, v) ->
            val key = k.toString()
            if (key in NAMED) properties.put(key, v) else custom.put(key, v)
        }
    }

    fun modify(key: String?, value: Int, op: String) {
        if (key == null) return
        val ops = custom.optJSONObject(key) ?: JSONObject().also { custom.put(key, it) }
        // Repeated increments add up, as the server would apply them one after another.
        ops.put(op, if (op == "\$inc") ops.optInt(op) + value else value)
    }

    fun save() {
        if (custom.length() > 0) properties.put("custom", custom)
        requests += "user_details=$properties"
        clear()
    }

    fun clear() {
        properties = JSONObject()
        custom = JSONObject()
    }

    private companion object {
        val NAMED = setOf("name", "username", "email", "organization", "phone", "picture", "gender", "byear")
    }
}
