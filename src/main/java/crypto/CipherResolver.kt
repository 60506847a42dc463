/*
 * Gets a javax.crypto Cipher for a transformation, either from the given provider or, when it is
 * null, from the installed providers in order. An unsupported transformation makes Cipher throw
 * NoSuchAlgorithmException.
 */
package crypto

import java.security.Provider
import javax.crypto.Cipher

class CipherResolver {
    fun getInstance(transformation: String, provider: Provider?): Cipher =
        if (provider == null) Cipher.getInstance(transformation) else Cipher.getInstance(transformation, provider)
}
