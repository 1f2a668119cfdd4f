/*
 * Single-constant enum whose value is the string select. Its descriptor is registered under the
 * name RuleType.
 */
package app.dorralix;

import T9.U2_2;

public enum SelectType {
    SELECT("select");

    public static final SelectTypeSerializer serializer = new SelectTypeSerializer();
    public static final eg.f descriptor = U2_2.a("RuleType", eg.d.j);
    public final String value;

    private SelectType(String value) {
        this.value = value;
    }

}
