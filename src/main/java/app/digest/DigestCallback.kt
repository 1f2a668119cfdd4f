/*
 * Keeps the digest a DigestJob submitted and the code it went with.
 */
package app.digest

class DigestCallback(val digest: ByteArray) {
    var code = 0

    fun onSubmitted(code: Int) {
        this.code = code
    }
}
