package graphics

import java.io.Serializable

interface Result {
    fun reportResult(i: Int, serializable: Serializable?)

    fun logCompressedProfile()
}
