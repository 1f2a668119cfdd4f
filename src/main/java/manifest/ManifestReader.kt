/*
 * Reads a streaming manifest from a pull parser: the first element and everything inside it, text
 * skipped. A manifest without elements is malformed.
 */
package manifest

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class ManifestReader(private val baseUri: String) {
    fun parse(parser: XmlPullParser): Any {
        while (parser.next() != XmlPullParser.START_TAG) {
            if (parser.eventType == XmlPullParser.END_DOCUMENT) throw XmlPullParserException("no manifest element")
        }
        return element(parser)
    }

    // The parser stands on a start tag; reads up to its end tag.
    private fun element(parser: XmlPullParser): StreamManifest {
        val tag = parser.name
        val attributes = (0 until parser.attributeCount).associate { parser.getAttributeName(it) to parser.getAttributeValue(it) }
        val children = mutableListOf<StreamManifest>()
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType == XmlPullParser.START_TAG) children += element(parser)
            else if (parser.eventType == XmlPullParser.END_DOCUMENT) throw XmlPullParserException("$tag not closed")
        }
        return StreamManifest(baseUri, tag, attributes, children)
    }
}
