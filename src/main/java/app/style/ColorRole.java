/*
 * Enumerates three color roles, each carrying a one-letter code string.
 */
package app.style;

public enum ColorRole {
    FOREGROUND("f"),
    BACKGROUND("b"),
    UN_IDENTIFIED("u");
    
    private final String value;

    private ColorRole(String str) {
        this.value = str;
    }
}
