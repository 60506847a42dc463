/*
 * Declares a lookup of a cipher object by transformation string, returned as Any.
 */
package cipher

interface CipherProvider {
    fun getCipher(transformation: String): Any?
}
