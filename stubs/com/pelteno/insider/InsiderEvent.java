/*
 * Stands for the push SDK's event (not served): a named event.
 */
package com.pelteno.insider;

public final class InsiderEvent {
    public final String name;

    public InsiderEvent(String name) {
        this.name = name;
    }
}
