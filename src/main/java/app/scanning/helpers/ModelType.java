/*
 * Which barcode model a scanner runs: the bundled (thick) or the downloaded (thin) one.
 */
package app.scanning.helpers;

public enum ModelType {
    TYPE_THICK, TYPE_THIN
}
