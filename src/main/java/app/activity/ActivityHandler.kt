/*
 * A handler of the activity that the story views are shown in.
 */
package app.activity

interface ActivityHandler
