/*
 * A specification a ValueFactory can hand out.
 */
package specs

interface Spec
