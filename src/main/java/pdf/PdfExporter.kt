/*
 * The side that asks for a web page to be printed to PDF; a PdfPrintClient keeps it as its owner.
 */
package pdf

interface PdfExporter
