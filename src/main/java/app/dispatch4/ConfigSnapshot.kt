/*
 * A fetched configuration: the values by parameter (configs) and the personalization metadata of
 * each parameter (metadata).
 */
package app.dispatch4

import org.json.JSONObject

class ConfigSnapshot(val configs: JSONObject, val metadata: JSONObject)
