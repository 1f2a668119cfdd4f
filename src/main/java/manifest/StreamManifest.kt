/*
 * A streaming manifest as read from XML: the URI it came from, then each element with its
 * attributes and child elements.
 */
package manifest

class StreamManifest(val baseUri: String, val tag: String, val attributes: Map<String, String>,
                     val children: List<StreamManifest>)
