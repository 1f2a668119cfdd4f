/*
 * Describes itself as a Bundle.
 */
package Q

interface b_2 {
    fun q(): android.os.Bundle
}
