/*
 * Names of the taps on a captured document's confirmation screen, as reported to analytics.
 */
package app.events;

public enum ClickEvent {
    TryAgain("try_again"),
    Confirm("confirm");

    public final String eventName;

    ClickEvent(String eventName) {
        this.eventName = eventName;
    }
}
