/*
 * Declares reporting a result code with optional Serializable detail, plus a separate call that
 * logs about the profile.
 */
package graphics

import java.io.Serializable

interface Result {
    fun reportResult(code: Int, serializable: Serializable?)

    fun logCompressedProfile()
}
