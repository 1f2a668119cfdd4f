/*
 * Uploads the transport's events; its metrics store keeps the drop counts that the client metrics
 * report, cleared once they are uploaded.
 */
package scheduling

class Uploader(val metricsStore: Any)
