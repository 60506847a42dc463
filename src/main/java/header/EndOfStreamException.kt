/*
 * An IOException with a fixed message, thrown when a stream runs out before a read completes.
 */
package header

import java.io.IOException

class EndOfStreamException : IOException("Unexpected end of stream")
