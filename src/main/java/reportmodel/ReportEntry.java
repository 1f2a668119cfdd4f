/*
 * A crash report waiting to be sent: its id and its payload.
 */
package reportmodel;

public final class ReportEntry {
    public final String id;
    public final Object payload;

    public ReportEntry(String id, Object payload) {
        this.id = id;
        this.payload = payload;
    }
}
