/*
 * Stands for the PDF viewer library's exception (not served): a page that failed to render, with
 * its number and the cause.
 */
package com.github.barteksc.pdfviewer.exception;

public class PageRenderingException extends Exception {
    public final int page;

    public PageRenderingException(int page, Throwable cause) {
        super(cause);
        this.page = page;
    }
}
