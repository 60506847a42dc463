package cipher

interface CipherProvider {
    fun getCipher(str: String): Any?
}
