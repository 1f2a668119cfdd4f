/*
 * Supplies a value on each get.
 */
package catalog;

public interface ProductFilterLambda {
    Object get();
}
