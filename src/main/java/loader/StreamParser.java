/*
 * Parses what a data source streams for a URI into an object.
 */
package loader;

import android.net.Uri;

import androidx.media3.datasource.DataSourceInputStream;

import java.io.IOException;

public interface StreamParser {
    Object parse(Uri uri, DataSourceInputStream stream) throws IOException;
}
