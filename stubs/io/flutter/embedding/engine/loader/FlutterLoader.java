/*
 * Stands for the Flutter embedding's loader of the Dart code (not served): the context it loads in.
 */
package io.flutter.embedding.engine.loader;

import android.content.Context;

public class FlutterLoader {
    public final Context context;

    public FlutterLoader(Context context) {
        this.context = context;
    }
}
