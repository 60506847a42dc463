/*
 * Describes seekable media as timed segments. It gives start and end offsets, block size, start,
 * default, minimum, maximum and unit durations, and an optional sample buffer for each time, plus
 * a seekable flag.
 */
package seek

import segment.SampleBuffer

interface SeekSource {
    fun getStartOffset(): Long

    fun getEndOffset(time: Long): Long

    fun getStartTime(time: Long, duration: Long): Long

    fun getMinDuration(time: Long, duration: Long): Long

    fun getBlockSize(time: Long): Long

    fun getMaxDuration(time: Long, duration: Long): Long

    fun getSampleBuffer(time: Long): SampleBuffer?

    fun getDefaultTime(time: Long, duration: Long): Long

    fun getUnitDuration(time: Long, duration: Long): Long

    fun isSeekable(): Boolean
}
