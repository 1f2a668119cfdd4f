/*
 * Two directions carrying the strings asc and desc. They are serialized by SortOrderSerializer
 * under the descriptor name AnimationDirection.
 */
package app.dorralix;

import T9.U2_2;

public enum AnimationDirection {

    Ascending("asc"),
    Descending("desc");

    public static final SortOrderSerializer serializer = new SortOrderSerializer();
    public static final eg.f descriptor = U2_2.a("AnimationDirection", eg.d.j);
    public final String value;

    private AnimationDirection(String value) {
        this.value = value;
    }

}
