/*
 * A dynamic module choice: local version, remote version and the selection (-1 local, 1 remote, 0 none).
 */
package C2

class l_2 {
    @JvmField var b = 0
    @JvmField var c = 0
    @JvmField var d = 0
}
