/*
 * Told the outcome of one automatic zoom request.
 */
package app.amani.helpers;

public interface ZoomCallback {
}
