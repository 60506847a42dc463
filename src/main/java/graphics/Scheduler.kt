/*
 * Declares a single query that returns a buffer size as a long.
 */
package graphics

interface Scheduler {
    fun getBufferSize(): Long
}
