/*
 * Declares time-indexed access: an offset index for a time, a version, an offset by index, and the
 * items at a time.
 */
package samples

interface SampleSource {
    fun seekOffset(time: Long): Int

    fun getVersion(): Int

    fun getOffset(index: Int): Long

    fun getItemsOrEmpty(time: Long): List<*>?
}
