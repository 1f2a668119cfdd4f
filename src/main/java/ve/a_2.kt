/*
 * The owner of a floor-lookup holder (kind 18); nothing reads it yet.
 */
package ve

class a_2
