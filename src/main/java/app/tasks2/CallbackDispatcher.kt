/*
 * The processing request under the name its posters use: the document camera's provider ready
 * (kind 7), a scan result (18), the host's answers on the product sheet (23-25).
 */
package app.tasks2

typealias CallbackDispatcher = ProcessingRequest
