/*
 * Declares writing an object into a file under the given options, returning true when the write
 * succeeds.
 */
package encode

import java.io.File

interface FileEncoder {
    fun encodeToFile(obj: Any, file: File, options: EncodeOptions): Boolean
}
