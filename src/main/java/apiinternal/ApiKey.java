/*
 * Identifies the API whose connection an ApiManager keeps.
 */
package apiinternal;

public final class ApiKey {
    public final String name;

    public ApiKey(String name) {
        this.name = name;
    }
}
