/*
 * The language and country that a product layer serializes its products with.
 */
package productsheet

interface ProductConfig {
    val language: String?
    val country: String?
}
