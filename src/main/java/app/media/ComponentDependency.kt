/*
 * A component the media factory's component container provides.
 */
package app.media

interface ComponentDependency
