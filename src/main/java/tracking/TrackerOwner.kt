/*
 * The tracker that hands its fragment observer to the lifecycle callbacks (which keep only the
 * observer).
 */
package tracking

interface TrackerOwner
