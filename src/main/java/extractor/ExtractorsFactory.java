/*
 * Supplies extractor instances; the URI-aware variant by default ignores the URI and headers.
 */
package extractor;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {

    Extractor[] createExtractors();

    default Extractor[] createExtractorsForUri(Uri uri, Map responseHeaders) {
        return createExtractors();
    }
}
