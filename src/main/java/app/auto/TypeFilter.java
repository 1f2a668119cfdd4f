/*
 * A Predicate whose test depends on kind. Kind 0 accepts anything that is not a HashMap, 1 accepts
 * a Number and 2 accepts a String. Any other kind casts the argument to SpellCheckerInfo and
 * returns FlutterView.a, so an argument of another type throws ClassCastException.
 */
package app.auto;

import android.view.textservice.SpellCheckerInfo;

import io.flutter.embedding.android.FlutterView;

import java.util.HashMap;
import java.util.function.Predicate;

public final class TypeFilter implements Predicate {
    public final int kind;

    public TypeFilter(int i) {
        this.kind = i;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(!(obj instanceof HashMap));
            case 1:
                return obj instanceof Number;
            case 2:
                return obj instanceof String;
            default:
                return FlutterView.a((SpellCheckerInfo) obj);
        }
    }
}
