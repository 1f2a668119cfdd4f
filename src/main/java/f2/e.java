/*
 * An item tagged with the kind of response it answers.
 */
package f2;

public class e {
    public final int responseKind;

    public e(int responseKind) {
        this.responseKind = responseKind;
    }
}
