/*
 * The zoom ratios a camera allows for an automatic zoom request.
 */
package app.amani.helpers;

public final class ZoomRange {
}
