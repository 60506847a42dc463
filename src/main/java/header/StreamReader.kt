/*
 * Reads a byte stream in fixed pieces: a buffer fill, a single byte, an unsigned 16-bit value, or
 * a skip of bytes. Each of these may throw IOException.
 */
package header

import java.io.IOException

interface StreamReader {
    @Throws(IOException::class)
    fun readFully(buffer: ByteArray?, length: Int): Int

    @Throws(IOException::class)
    fun readSingleByte(): Short

    @Throws(IOException::class)
    fun readUnsignedShort(): Int

    @Throws(IOException::class)
    fun skip(count: Long): Long
}
