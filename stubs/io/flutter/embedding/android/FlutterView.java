/*
 * Stand-in for the Flutter embedding's FlutterView, only its spell-checker test (the member a(),
 * as the code calls it): whether a spell checker is Gboard's, the one Flutter's spell check uses.
 */
package io.flutter.embedding.android;

import android.view.textservice.SpellCheckerInfo;

public class FlutterView {
    public static boolean a(SpellCheckerInfo info) {
        return "com.google.android.inputmethod.latin".equals(info.getPackageName());
    }
}
