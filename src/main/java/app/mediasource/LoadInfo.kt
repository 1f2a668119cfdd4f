/*
 * What a load was (media3's LoadEventInfo).
 */
package app.mediasource

typealias LoadInfo = loads.LoadInfo
