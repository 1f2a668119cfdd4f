/*
 * Takes the content API's answer for a module, with the display metrics the request was built
 * from: the contents are kept on the callback, a failed answer is logged.
 */
package app.content

import android.util.DisplayMetrics
import org.json.JSONObject
import java.util.function.Consumer

class ContentCallback(val module: ContentModule, val metrics: DisplayMetrics, val kind: Int) : Consumer<String?> {
    var contents: JSONObject? = null

    override fun accept(body: String?) {
        if (body == null) {
            module.logger.warn("[ModuleContent] fetchContents failed")
        } else {
            contents = JSONObject(body)
        }
    }
}
