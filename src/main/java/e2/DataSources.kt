/*
 * The data source, its factory and transfer listener, as media3 serves them.
 */
package e2

typealias e = androidx.media3.datasource.DataSource.Factory
typealias f = androidx.media3.datasource.DataSource
typealias u_2 = androidx.media3.datasource.TransferListener
