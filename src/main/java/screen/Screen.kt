/*
 * A screen of the app, as an activity provider gives it for an activity.
 */
package screen

interface Screen
