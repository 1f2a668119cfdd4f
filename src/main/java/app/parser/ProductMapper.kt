/*
 * Maps the story data's products for the data manager (built by its dependency factory).
 */
package app.parser

class ProductMapper
