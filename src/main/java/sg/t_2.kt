/*
 * Picks the routes to an address (f); BackgroundTask kind 10 lists its proxies.
 */
package sg

class t_2(val f: a_2)
