/*
 * The callback a PdfPrintClient is made with; the client keeps it as its PdfCallback and hands it
 * to the save step.
 */
package app.webprint

interface LocalDataEntry : PdfCallback
