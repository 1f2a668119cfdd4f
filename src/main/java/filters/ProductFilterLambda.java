/*
 * A product filter, as a value handed to a sink.
 */
package filters;

public interface ProductFilterLambda {
}
